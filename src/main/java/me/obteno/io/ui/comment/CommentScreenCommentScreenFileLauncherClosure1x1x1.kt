package me.obteno.io.ui.comment

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

// After a file is picked, runs the input click and moves focus back to the comment field.
internal class CommentScreenCommentScreenFileLauncherClosure1x1x1(
    private val onInputClick: () -> Unit,
    private val focusRequester: MutableState<FocusRequester>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Runs the input click first, so focus is asked for only once that handler has returned.
        onInputClick()
        // The state, not its value, is kept, so the requester is looked up when this runs.
        focusRequesterOf(focusRequester).requestFocusDelayed()
    }
}
