/*
 * CameraX save callback that turns a finished capture into a stored file and passes its path to
 * the fragment's view model.
 */
package me.obteno.io.architecture.common.camera

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import java.io.ByteArrayOutputStream
import on.ImageLoader

class PhotoCaptureCallback(
    private val stream: ByteArrayOutputStream,
    private val fragment: FaceCameraDialogFragment
) : ImageCapture.OnImageSavedCallback {

    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
        // The output results are not used; the file is written from the stream's current bytes,
        // and ImageLoader's returned path goes to the view model.
        val resizedPath = ImageLoader.saveToFile(stream.toByteArray(), false)
        fragment.viewModel.onImageCaptured(resizedPath)
    }

    override fun onError(exc: ImageCaptureException) {
    }
}
