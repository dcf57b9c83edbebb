package me.obteno.io.architecture.board.posting.detail.activity.v2.component

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.comment.ui.AttachItem

/**
 * A callable implementation for rendering the content of attach items in a lazy list.
 * This class composes the matching view for each attach item type (Document, Image, Video).
 *
 * @property items The list of AttachItem instances to render.
 * @property onRetryClick Callback function for retry button click events.
 * @property onDeleteClick Callback function for delete button click events.
 */
class CommentAttachInputCommentAttachInputLambdaLambdaInlinedItemsClosure8x7x3(
    private val items: List<AttachItem>,
    private val onRetryClick: Function1<String, Unit>,
    private val onDeleteClick: Function1<String, Unit>,
) : @Composable LazyItemScope.(Int) -> Unit {
    /**
     * Composes the content for the attach item at the given index.
     *
     * @param itemScope The LazyItemScope providing item-specific scope for composition
     * @param index The index of the current item in the list
     */
    @Composable
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        // The when has no else branch, so any new AttachItem subtype composes nothing until a
        // branch is added here.
        when (val item = items.get(index)) {
            is AttachItem.AttachDocument -> {
                // animateItemPlacement is only reachable through the item scope, so each branch
                // builds its modifier inside with(itemScope).
                val modifier = with(itemScope) { Modifier.animateItemPlacement() }
                // Retry and delete callbacks receive a String, which the renderer gets from the id
                // passed here.
                renderAttachDocument(
                    modifier = modifier,
                    item = item,
                    id = item.id,
                    name = item.fileName,
                    extension = item.fileExtension,
                    size = item.fileSize,
                    state = item.state,
                    onRetryClick = onRetryClick,
                    onDeleteClick = onDeleteClick,
                )
            }

            is AttachItem.AttachVideo -> {
                // Same item scope modifier as documents, so videos also animate when their
                // position in the list changes.
                val modifier = with(itemScope) { Modifier.animateItemPlacement() }
                renderAttachVideo(
                    modifier = modifier,
                    item = item,
                    id = item.id,
                    thumbnailPath = item.thumbnailPath,
                    state = item.state,
                    onRetryClick = onRetryClick,
                    onDeleteClick = onDeleteClick,
                )
            }

            is AttachItem.AttachImage2 -> {
                // Images get the same animated placement; the path and state are passed apart from
                // the item for rendering.
                val modifier = with(itemScope) { Modifier.animateItemPlacement() }
                renderAttachImage(
                    modifier = modifier,
                    item = item,
                    id = item.id,
                    path = item.imagePath,
                    state = item.state,
                    onRetryClick = onRetryClick,
                    onDeleteClick = onDeleteClick,
                )
            }
        }
    }
}
