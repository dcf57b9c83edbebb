/*
 * Draws the leader's document search by handing the view model and back action to SearchScreen and
 * rendering each result with a card picked by the item's runtime type. Avatar, detail and status
 * clicks pass straight through to the cards.
 */
package me.obteno.io.feature.document.list

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import me.obteno.io.shared.document.Document
import me.obteno.io.shared.document.DocumentTask
import me.obteno.io.ui.search.SearchScreen

/**
 * The opt-in covers animateItemPlacement, an experimental foundation API used on both cards.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DocumentSearchLeaderScreen(
    viewModel: DocumentSearchLeaderViewModel,
    onClickAvatar: (String) -> Unit,
    onClickBack: () -> Unit,
    onClickDetail: (String) -> Unit,
    onClickStatus: (String) -> Unit,
) {
    SearchScreen(
        viewModel = viewModel,
        onClickBack = onClickBack
    ) { item ->
        when (item) {
            is DocumentTask -> {
                DocumentTaskSearchCard(
                    modifier = Modifier.animateItemPlacement(),
                    documentTask = item,
                    onClickAvatar = onClickAvatar,
                    onClickDetail = onClickDetail
                )
            }

            is Document -> {
                // Document results get the status callback, while task results above get the
                // detail callback; items of any other type fall to the empty branch and draw
                // nothing.
                DocumentCard(
                    modifier = Modifier.animateItemPlacement(),
                    document = item,
                    onClickAvatar = onClickAvatar,
                    onClickStatus = onClickStatus
                )
            }

            else -> {}
        }
    }
}
