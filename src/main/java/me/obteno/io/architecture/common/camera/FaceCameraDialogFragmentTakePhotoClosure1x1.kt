/*
 * Suspend lambda that starts a CameraX photo capture with the given output options and hands
 * completion to a PhotoCaptureCallback that holds the fragment and the byte stream it later reads.
 */
package me.obteno.io.architecture.common.camera

import androidx.camera.core.ImageCapture
import androidx.core.content.ContextCompat
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CoroutineScope

class FaceCameraDialogFragmentTakePhotoClosure1x1(
    private val fragment: FaceCameraDialogFragment,
    private val outputOptions: ImageCapture.OutputFileOptions,
    private val outputStream: ByteArrayOutputStream
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        //保存拍照照片
        fragment.imageCapture.takePicture(
            outputOptions,
            ContextCompat.getMainExecutor(fragment.requireContext()),
            PhotoCaptureCallback(outputStream, fragment)
        )
    }
}
