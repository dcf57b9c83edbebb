/*
 * Starts a still capture and hands the result to ImageSaveCallback, which reads outputStream. Its
 * callbacks run on the main thread because the main executor is passed.
 */
package me.obteno.io.architecture.common.camera.face

import androidx.camera.core.ImageCapture
import androidx.core.content.ContextCompat
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CoroutineScope

internal class FaceCameraDialogFragmentTakePhotoClosure1x1(
    private val fragment: FaceCameraDialogFragment,
    private val outputOptions: ImageCapture.OutputFileOptions,
    private val outputStream: ByteArrayOutputStream
) : suspend (CoroutineScope) -> Unit {

    /**
     * takePicture returns at once, so this suspend call ends before the capture does.
     */
    override suspend fun invoke(scope: CoroutineScope) = fragment.imageCapture.takePicture(
        outputOptions,
        ContextCompat.getMainExecutor(fragment.requireContext()),
        ImageSaveCallback(outputStream, fragment)
    )
}
