/*
 * Suspending block that runs in a coroutine scope once the camera returns. It fires the
 * input-click callback and requests focus through the current focus requester. Only when
 * isCaptured is true does it check the attachment count. It then switches to the IO dispatcher to
 * turn the stored capture path into an attachment and passes it to onCameraCaptured as a
 * one-element list.
 */
package me.obteno.io.architecture.board.posting.detail.activity.v2

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.CommentInputUiState
import util.ImageAttachments

internal class BoardPostActivityScreenBoardPostActivityScreenCameraLauncherClosure1x1x1(
    private val onInputClick: () -> Unit,
    private val isCaptured: Boolean,
    private val uiState: CommentInputUiState,
    private val onAttachBtnClick: () -> Unit,
    private val focusRequester: MutableState<FocusRequester>,
    private val cameraCaptureResult: MutableState<String?>,
    private val onCameraCaptured: (List<Any>) -> Unit,
    private val context: Context
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        onInputClick()
        requestFocus(getFocusRequester(focusRequester))
        if (isCaptured) {
            // The captured image counts toward the attachment limit
            if (uiState.commentInputUiState.attachImages.size + 1 >= 4) {
                // With three images already attached, 3 + 1 = 4 meets the threshold, so
                // onAttachBtnClick runs before the new image is handed over.
                onAttachBtnClick()
            }
            withContext(Dispatchers.IO) {
                // A null capture result skips the callback.
                getCameraCaptureResult(cameraCaptureResult)?.let {
                    onCameraCaptured(listOf(ImageAttachments.fromPath(context, it)))
                }
            }
        }
    }
}
