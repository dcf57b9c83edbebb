/*
 * Renders the closing card of the list and chooses the expand or collapse action for its button.
 * The Box is always drawn with the card background and rounded bottom corners. Only its content
 * depends on countState, and the button's click behaviour depends on hasMoreState. Both states are
 * read during composition, so a change to either recomposes the item and swaps in the matching
 * click lambda.
 */
package me.obteno.io.architecture.users.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.obteno.io.R
import me.obteno.io.architecture.users.UsersViewModelV2

/**
 * Bottom item of the list: a card with rounded bottom corners that shows
 * [showAndHideButton] when [countState] is above one, and a spacer otherwise.
 *
 * The button scrolls the list back to the top when [hasMoreState] is set.
 */
class UserScreenUserScreenClosure3x5x1x2x2x1x5(
    private val scope: CoroutineScope,
    private val listState: LazyListState,
    private val viewModel: UsersViewModelV2,
    private val countState: State<Int>,
    private val hasMoreState: State<Boolean>,
) : @Composable (LazyItemScope) -> Unit {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope) {
        // with is needed because animateItemPlacement is declared on LazyItemScope and only
        // resolves with that receiver in scope.
        with(lazyItemScope) {
            Box(
                modifier = Modifier
                    .animateItemPlacement()
                    .background(
                        color = colorResource(R.color.card_background),
                        shape = RoundedCornerShape(bottomStart = 20.dp, bottomEnd = 20.dp),
                    )
                    .fillMaxWidth()
                    .padding(bottom = 10.dp)
            ) {
                // With a count of 0 or 1 the card ends in a spacer. From 2 upward the button
                // appears.
                if (countState.value > 1) {
                    val hasMore = hasMoreState.value
                    // When hasMore is true, a tap scrolls to the top and then calls hideLoading.
                    // When it is false, a tap only calls showLoading. The chosen lambda stays
                    // fixed until the next recomposition.
                    val onClick = if (hasMoreState.value) {
                        { launchScrollReset(scope, viewModel, listState) }
                    } else {
                        { resetState(viewModel) }
                    }
                    ShowAndHideButton(
                        isExpand = hasMore,
                        onClickShowAndHide = onClick,
                    )
                } else {
                    // Gives the card 10dp of content height, on top of the 10dp bottom padding,
                    // when no button is shown.
                    Spacer(modifier = Modifier.height(10.dp).fillMaxWidth())
                }
            }
        }
    }

    private companion object {
        fun launchScrollReset(
            scope: CoroutineScope,
            viewModel: UsersViewModelV2,
            listState: LazyListState,
        ) {
            // launch returns at once, so hideLoading runs before the scroll finishes. scrollToItem
            // jumps without animation.
            scope.launch { listState.scrollToItem(0) }
            viewModel.hideLoading()
        }

        fun resetState(viewModel: UsersViewModelV2) {
            viewModel.showLoading()
        }
    }
}
