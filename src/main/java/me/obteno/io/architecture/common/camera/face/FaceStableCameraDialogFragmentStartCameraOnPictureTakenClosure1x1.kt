/*
 * Suspending callable that scales the captured JPEG bytes into an image file on the IO dispatcher
 * and passes that file's path to the fragment's FaceCameraViewModel.
 */
package me.obteno.io.architecture.common.camera.face

import app.image.ImageUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ShopLogger

internal class FaceStableCameraDialogFragmentStartCameraOnPictureTakenClosure1x1(
    private val jpeg: ByteArray?,
    private val fragment: FaceStableCameraDialogFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Decoding, scaling and writing the image block the thread, so the work is moved off the
        // calling dispatcher.
        withContext(Dispatchers.IO) {
            try {
                val path = ImageUtils.scaleImageBytesToFile(jpeg, false)
                (fragment.viewModel as FaceCameraViewModel).submitFaceImage(path!!)
            } catch (runtimeException: RuntimeException) {
                // A null path (from !!) or a failed view model cast both throw RuntimeException
                // subclasses, so they end here. They are only logged under the fragment's tag, and
                // no image is submitted.
                ShopLogger.instance.logTaggedDebug(fragment.tag, "onPictureTaken RuntimeException : $runtimeException")
            }
        }
    }
}
