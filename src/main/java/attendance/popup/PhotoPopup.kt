/*
 * Shows a list popup with a camera and a gallery action, and sends the chosen action to its
 * callback by matching its title against the same localized strings.
 */
package attendance.popup

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.popup.IOListPopup
import app.popup.PopupAction
import app.resources2.StringIds
import me.obteno.io.cps.R

@Composable
fun PhotoPopupContent(
    onCameraClick: () -> Unit,
    onGalleryClick: () -> Unit,
    dismiss: () -> Unit
) {
    val cameraText = stringResource(R.string.camera)
    val galleryText = stringResource(R.string.gallery)

    val cloudOption = listOf(
        PopupAction.Default(cameraText),
        PopupAction.Default(galleryText),
    )

    // If both strings resolve to the same text, the camera branch always wins.
    IOListPopup(items = cloudOption, onSelected = { action ->
        when (action.title) {
            cameraText -> { onCameraClick() }
            galleryText -> { onGalleryClick() }
            else -> Unit
        }
    }, onDismiss = dismiss)
}
