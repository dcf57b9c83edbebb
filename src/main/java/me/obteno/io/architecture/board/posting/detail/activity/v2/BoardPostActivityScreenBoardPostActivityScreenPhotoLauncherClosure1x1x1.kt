package me.obteno.io.architecture.board.posting.detail.activity.v2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

/** Runs the input click and then moves focus back to the input after the photo picker returns. */
internal class BoardPostActivityScreenBoardPostActivityScreenPhotoLauncherClosure1x1x1(
    private val onInputClick: () -> Unit,
    private val focusRequesterState: MutableState<FocusRequester>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The click handler runs before focus is requested, so the focus request comes after
        // whatever the handler changes.
        onInputClick()
        // Read from the state on each call rather than stored once, so a requester placed in the
        // state later is the one used.
        val requester = getFocusRequester(focusRequesterState)
        requestFocus(requester)
    }
}
