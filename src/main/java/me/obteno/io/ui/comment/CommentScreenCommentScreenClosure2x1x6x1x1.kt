/*
 * Coroutine body that opens the comment input, waits 300 ms, creates a capture target, stores that
 * target's file path and then launches the camera with the target's Uri.
 */
package me.obteno.io.ui.comment

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Opens the input, then starts the camera on a new capture file and keeps its path. */
internal class CommentScreenCommentScreenClosure2x1x6x1x1(
    private val onInputClick: () -> Unit,
    private val context: Context,
    private val cameraLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    private val cameraCaptureResult: MutableState<String?>,
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        onInputClick()
        delay(300)
        // The pair is split into two parts: the Uri goes to the camera launcher, and the file
        // provides the path to keep.
        val (cameraUri, capturedFile) = context.createCaptureTarget()
        // The path is written before launch, so cameraCaptureResult holds it by the time the
        // camera activity is started.
        cameraCaptureResult.setCommentText(capturedFile.absolutePath)
        cameraLauncher.launch(cameraUri)
    }
}
