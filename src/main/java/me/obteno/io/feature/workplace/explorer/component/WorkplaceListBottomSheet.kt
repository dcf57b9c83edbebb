package me.obteno.io.feature.workplace.explorer.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import card.ManagingWorkplaceCardContent
import kotlinx.collections.immutable.ImmutableList
import workplace.Workplace2

/**
 * The map's bottom sheet: the workplaces of the tapped marker or cluster. A tap on a card opens the
 * workplace's detail; these cards offer no bookmark button, so onClickBookmark is not called here.
 */
@Composable
fun WorkplaceListBottomSheet(
    workplaces: ImmutableList<Workplace2>,
    onClickBookmark: (String, Boolean) -> Unit,
    onClickWorkplaceCard: (String) -> Unit,
) {
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(start = 20.dp, end = 20.dp, bottom = 20.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        items(workplaces, key = { it.id.orEmpty() }) { workplace ->
            ManagingWorkplaceCardContent(
                workplaceId = workplace.id.orEmpty(),
                name = workplace.name.orEmpty(),
                code = workplace.codeOrEmpty(),
                address = workplace.addressOrEmpty(),
                isRefreshing = false,
                navigateWorkplaceDetail = onClickWorkplaceCard,
            )
        }
    }
}

private fun Workplace2.codeOrEmpty(): String = when (this) {
    is Workplace2.BasicWorkplace -> code
    is Workplace2.ManagingWorkplace -> code
    is Workplace2.FixWorkplace -> code
    is Workplace2.User -> code
}.orEmpty()

private fun Workplace2.addressOrEmpty(): String = when (this) {
    is Workplace2.BasicWorkplace -> address
    is Workplace2.ManagingWorkplace -> address
    is Workplace2.FixWorkplace -> address
    is Workplace2.User -> address
}.orEmpty()
