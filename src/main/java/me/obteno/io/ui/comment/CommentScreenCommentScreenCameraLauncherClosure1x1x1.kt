/*
 * Runs after the camera returns on the comment screen. It reports an input click and suspends in
 * requestFocusAndWait on the current focus requester. Only if a capture happened does it turn the
 * stored capture path into an attachment for onCameraCaptured.
 */
package me.obteno.io.ui.comment

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import attachment.AttachmentFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CommentScreenCommentScreenCameraLauncherClosure1x1x1(
  private val onInputClick: () -> Unit,
  private val isCaptured: Boolean,
  private val uiState: CommentScreenUiState,
  private val onAttachBtnClick: () -> Unit,
  private val focusRequester: MutableState<FocusRequester>,
  private val cameraCaptureResult: MutableState<String?>,
  private val onCameraCaptured: (List<Any>) -> Unit,
  private val context: Context,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    onInputClick()
    requestFocusAndWait(focusRequester.value)
    if (isCaptured) {
      // With three attachments already present, 3 + 1 reaches the limit of 4, so onAttachBtnClick
      // runs before the new one is added.
      if (uiState.commentInputUiState.attachments.size + 1 >= 4) {
        onAttachBtnClick()
      }
      // The attachment is built on the IO dispatcher, and onCameraCaptured is called from there; a
      // null capture result adds nothing.
      withContext(Dispatchers.IO) {
        cameraCaptureResult.value?.let {
          onCameraCaptured(
            listOf(AttachmentFactory.fromPath(context, it))
          )
        }
      }
    }
  }
}
