/*
 * Opens the photo picker for the comment input after reporting an input click and waiting 300 ms.
 */
package me.obteno.io.ui.comment

import androidx.activity.compose.ManagedActivityResultLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import me.obteno.io.ui.imagepicker.ImagePickerType
import app.imagepicker.ImagePickerRequest

internal class CommentScreenCommentScreenClosure2x1x7x1x1(
  private val onInputClick: () -> Unit,
  private val photoLauncher: ManagedActivityResultLauncher<ImagePickerRequest, *>,
  private val uiState: CommentScreenUiState,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    onInputClick()
    delay(300)
    // The limit is the room left under four attachments, for example 4 − 1 = 3 when one is already
    // attached.
    photoLauncher.launch(
      ImagePickerRequest(
        type = ImagePickerType.PHOTO,
        maxAttachments = 4 - uiState.commentInputUiState.attachments.size
      )
    )
  }
}
