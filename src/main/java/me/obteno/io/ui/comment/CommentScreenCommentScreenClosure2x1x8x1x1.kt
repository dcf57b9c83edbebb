/*
 * Opens the video picker for the comment input after reporting an input click and waiting 300 ms.
 */
package me.obteno.io.ui.comment

import androidx.activity.compose.ManagedActivityResultLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import me.obteno.io.ui.imagepicker.ImagePickerType
import app.imagepicker.ImagePickerRequest

internal class CommentScreenCommentScreenClosure2x1x8x1x1(
  private val onInputClick: () -> Unit,
  private val videoLauncher: ManagedActivityResultLauncher<ImagePickerRequest, *>,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    onInputClick()
    delay(300)
    // The limit is one video per launch, whatever is already attached.
    videoLauncher.launch(
      ImagePickerRequest(
        type = ImagePickerType.VIDEO,
        maxAttachments = 1
      )
    )
  }
}
