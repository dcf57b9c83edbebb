/*
 * Opens the document picker for the comment input after reporting an input click and waiting 300
 * ms, and passes the accepted MIME types as the launch input.
 */
package me.obteno.io.ui.comment

import androidx.activity.compose.ManagedActivityResultLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class CommentScreenCommentScreenClosure2x1x9x1x1(
  private val onInputClick: () -> Unit,
  private val fileLauncher: ManagedActivityResultLauncher<Array<String>, *>,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    onInputClick()
    delay(300)
    // The types cover PDF and plain text, OpenDocument spreadsheets, legacy and Office Open XML
    // Word, Excel and PowerPoint files, and several names for HWP and HWPX word processor files.
    fileLauncher.launch(
      arrayOf(
        "application/pdf",
        "application/vnd.oasis.opendocument.spreadsheet",
        "text/plain",
        "application/msword",
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
        "application/vnd.ms-excel",
        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
        "application/vnd.ms-powerpoint",
        "application/vnd.openxmlformats-officedocument.presentationml.presentation",
        "application/vnd.hancom.hwp",
        "application/haansofthwp",
        "application/x-hwp",
        "application/vnd.hancom.hwpx",
        "application/haansofthwpx"
      )
    )
  }
}
