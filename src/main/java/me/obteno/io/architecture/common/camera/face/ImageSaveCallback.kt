/*
 * Handles a capture result by turning the bytes collected in the given stream into a scaled image
 * file and submitting it to the fragment's view model. A failed capture does nothing.
 */
package me.obteno.io.architecture.common.camera.face

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import app.image.ImageUtils
import java.io.ByteArrayOutputStream

internal class ImageSaveCallback(
    private val stream: ByteArrayOutputStream,
    private val fragment: FaceCameraDialogFragment
) : ImageCapture.OnImageSavedCallback {

    override fun onImageSaved(output: ImageCapture.OutputFileResults) {

        // The !! throws if ImageUtils returns null, and then no file is submitted.
        val file = ImageUtils.scaleImageBytesToFile(stream.toByteArray(), false)!!
        fragment.viewModel.submitFaceImage(file)
    }

    override fun onError(exc: ImageCaptureException) {
        // Capture errors are ignored
    }
}
