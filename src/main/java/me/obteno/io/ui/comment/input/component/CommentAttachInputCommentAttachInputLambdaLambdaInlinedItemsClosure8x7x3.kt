/*
 * Draws one attachment row of a lazy list from its index. It looks up the attachment, picks a
 * composable by the attachment's runtime type and hands each one the same retry and delete
 * callbacks. Its items list matches the one the key and content-type closures read, so an index
 * names the same attachment in all three.
 */
package me.obteno.io.ui.comment.input.component

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.comment.input.CommentAttachment
import app.comment.input.CommentAttachment.DocumentAttachment
import app.comment.input.CommentAttachment.ImageAttachment
import app.comment.input.CommentAttachment.VideoAttachment

class CommentAttachInputCommentAttachInputLambdaLambdaInlinedItemsClosure8x7x3(
    val items: List<CommentAttachment>,
    val onRetryClick: (CommentAttachment) -> Unit,
    val onDeleteClick: (CommentAttachment) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
  /**
   * The opt-in is required because animateItemPlacement is an experimental foundation API.
   */
  @OptIn(ExperimentalFoundationApi::class)
  @Composable
  override operator fun invoke(
    lazyItemScope: LazyItemScope,
    index: Int,
  ) {
    // An index outside items throws IndexOutOfBoundsException.
    val attachment = items.get(index)
    // Used as a statement, so an attachment of any other type renders nothing. Each branch builds
    // animateItemPlacement inside the LazyItemScope, so the row animates when its position in the
    // list changes.
    when (attachment) {
      is DocumentAttachment ->
          fileAttachItem(
              modifier = with(lazyItemScope) { Modifier.animateItemPlacement() },
              attachment = attachment,
              id = attachment.id,
              name = attachment.fileName,
              ext = attachment.fileExtension,
              size = attachment.fileSize,
              state = attachment.state,
              onRetryClick = onRetryClick,
              onDeleteClick = onDeleteClick,
          )
      is ImageAttachment ->
          renderImageAttachItem(
              modifier = with(lazyItemScope) { Modifier.animateItemPlacement() },
              attachment = attachment,
              id = attachment.id,
              url = attachment.imgPath,
              state = attachment.state,
              onRetryClick = onRetryClick,
              onDeleteClick = onDeleteClick,
          )
      is VideoAttachment ->
          renderVideoAttachItem(
              modifier = with(lazyItemScope) { Modifier.animateItemPlacement() },
              attachment = attachment,
              id = attachment.id,
              url = attachment.thumbnailPath,
              state = attachment.state,
              onRetryClick = onRetryClick,
              onDeleteClick = onDeleteClick,
          )
    }
  }
}
