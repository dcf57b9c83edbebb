/*
 * Collects list indices from a flow. For each emitted index it triggers input, awaits focus,
 * pauses 300 ms, then scrolls the list.
 */
package me.obteno.io.architecture.board.posting.detail.activity.v2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class ScrollToItemCollector(
    private val onInputClick: () -> Unit,
    private val scrollState: LazyListState,
    private val focusRequesterState: MutableState<FocusRequester>,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        onInputClick()
        awaitFocusRequest(focusRequesterState.getFocusRequester())
        // Each emission suspends through the focus wait, this pause and the scroll, so the
        // collecting coroutine handles the next value only after emit returns. The target is
        // offset by one: emitting 0 scrolls to item 1.
        delay(300)
        // A negative index means there is no item to scroll to.
        if (value > -1) scrollState.scrollToItem(value + 1)
    }
}
