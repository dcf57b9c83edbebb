/*
 * Coroutine body that opens the comment input and then requests focus, in that order. Unlike the
 * item callbacks, it does not pause between the two steps.
 */
package me.obteno.io.ui.comment

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

/** Opens the input, then requests focus on it. */
internal class CommentScreenCommentScreenClosure2x1x5x1x1(
    private val onInputClick: () -> Unit,
    private val focusRequester: MutableState<FocusRequester>,
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        onInputClick()
        focusRequester.value.requestFocusWithDelay()
    }
}
