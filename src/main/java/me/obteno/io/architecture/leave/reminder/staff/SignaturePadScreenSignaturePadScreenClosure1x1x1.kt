/*
 * Acts as a suspend function over a coroutine scope that turns each view model event into a UI
 * effect. A toast event shows its message, a progress event is passed to setSaving, and a
 * save-done event hands the saved bitmap to the confirm callback.
 */
package me.obteno.io.architecture.leave.reminder.staff

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import me.obteno.io.ui.util.IOToast

// Collects the view model's one-shot events while the signature pad screen is shown.
internal class SignaturePadScreenSignaturePadScreenClosure1x1x1(
    private val viewModel: SignaturePadViewModel,
    private val onClickConfirm: (Bitmap) -> Unit,
    private val context: Context,
    private val showProgress: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A shared flow never completes, so this call suspends until the calling coroutine is
        // cancelled. Because the flow keeps no replay, events emitted before collection starts are
        // never seen here.
        viewModel.events.collect { event ->
            when (event) {
                is SignaturePadViewModel.Event.Toast -> IOToast.show(context, event.message).show()
                is SignaturePadViewModel.Event.Progress -> showProgress.setSaving(
                    event.visible
                )
                is SignaturePadViewModel.Event.SaveDone -> onClickConfirm(event.signature)
            }
        }
    }
}
