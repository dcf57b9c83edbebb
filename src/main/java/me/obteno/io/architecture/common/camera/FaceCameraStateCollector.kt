/*
 * Receives the camera view model's UI events and turns each into fragment actions: an error dialog
 * followed by a camera rebind, a face-auth hand-off, or a re-register prompt.
 */
package me.obteno.io.architecture.common.camera

import kotlinx.coroutines.flow.FlowCollector
import me.obteno.io.cps.R
import me.obteno.io.custom.dialog.InfoDialog

class FaceCameraStateCollector(private val fragment: FaceCameraDialogFragment) :
    FlowCollector<FaceCameraViewModel.UiEvent> {

    override suspend fun emit(value: FaceCameraViewModel.UiEvent) {
        when (value) {
            is FaceCameraViewModel.UiEvent.ShowErrorDialog -> {
                fragment.vibrate()
                // The dialog only shows the event's own title and message, with a fixed
                // face-failure icon.
                InfoDialog(fragment.baseActivity, InfoDialog.DIALOG_TYPE.ICON)
                    .setContent(value.message, value.title, R.drawable.ic_img_pop_facefail)
                    .show()
                // Runs right after show(), without waiting for the dialog to close, so the camera
                // is bound again while the error is still on screen.
                fragment.bindCamera()
            }
            is FaceCameraViewModel.UiEvent.AuthFace -> {
                fragment.onAuthFace(value.result, value.path)
            }
            FaceCameraViewModel.UiEvent.DismissEvent -> {
                fragment.vibrate()
                fragment.showReRegisterDialog()
            }
        }
    }
}
