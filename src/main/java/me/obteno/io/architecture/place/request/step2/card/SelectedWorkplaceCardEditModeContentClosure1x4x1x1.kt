package me.obteno.io.architecture.place.request.step2.card

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Requests focus shortly after the edit mode content is shown
internal class SelectedWorkplaceCardEditModeContentClosure1x4x1x1(
    private val focusRequester: FocusRequester,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Waits 100 ms before asking for focus, so the edit content is on screen first.
        delay(100L)
        focusRequester.requestFocus()
    }
}
