/*
 * Turns each face event collected from the view model into UI actions on the given
 * FaceCameraDialogFragment. An error vibrates, shows an info dialog and rebinds the preview. An
 * auth result goes to the fragment's onAuthResult callback. Too many attempts vibrates and opens
 * one of two choice dialogs.
 */
package me.obteno.io.architecture.common.camera.face

import kotlinx.coroutines.flow.FlowCollector
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.cps.R.drawable as DrawableIds

class FaceAuthStateCollector(private val fragment : FaceCameraDialogFragment) : FlowCollector<FaceCameraViewModel.FaceEvent> {
    override suspend fun emit(value : FaceCameraViewModel.FaceEvent) { handleState(value) }
    private suspend fun handleState(state : FaceCameraViewModel.FaceEvent) {
        when (state) {
            /**
             * User can reset by recapture.
             */
            is FaceCameraViewModel.FaceEvent.ShowErrorDialog -> {
                fragment.vibrate()
                InfoDialog(fragment.requireActivity(), InfoDialog.DIALOG_TYPE.ICON)
                    .setMessageAndSub(state.title, state.message, DrawableIds.info_dialog_icon).show()
                // takePhoto unbinds the preview before capturing, so it is bound again here to let
                // the user capture once more.
                fragment.bindCamera()
            }
            is FaceCameraViewModel.FaceEvent.AuthResult -> fragment.onAuthResult.invoke(state.result, state.path)
            // The skip/retry dialog appears only when a skip callback was supplied; otherwise the
            // re-registration dialog appears.
            FaceCameraViewModel.FaceEvent.TooManyAttempts -> {
                fragment.vibrate()
                /**
                 * Let user choose which option to start.
                 */
                if (fragment.onSkipCallback != null)
                    fragment.showCancelDialog()
                else fragment.showReRegDialog()
            }
        }
    }
}
