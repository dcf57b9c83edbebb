/*
 * Suspending function object that runs the input callback and then awaits the current focus
 * requester, in that order, inside the caller's coroutine. Its scope argument is not used.
 */
package me.obteno.io.architecture.board.posting.detail.activity.v2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

internal class BoardPostActivityScreenBoardPostActivityScreenClosure4x1x5x1x1(
    private val onInputClick: () -> Unit,
    private val focusRequesterState: MutableState<FocusRequester>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onInputClick()
        awaitFocusRequest(focusRequesterState.getFocusRequester())
    }
}
