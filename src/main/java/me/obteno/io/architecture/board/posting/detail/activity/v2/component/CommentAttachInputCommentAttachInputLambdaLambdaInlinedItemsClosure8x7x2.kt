package me.obteno.io.architecture.board.posting.detail.activity.v2.component

import app.comment.ui.AttachItem

/**
 * A callable implementation for retrieving content types for items in a lazy list.
 * This class maps item indices to their corresponding content types using the provided content type function.
 *
 * @property contentType A function that generates content types for AttachItem instances.
 * @property items The list of AttachItem instances to generate content types for.
 */
class CommentAttachInputCommentAttachInputLambdaLambdaInlinedItemsClosure8x7x2(
    private val contentType: Function1<AttachItem, Any?>,
    private val items: List<AttachItem>,
) : Function1<Int, Any?> {
    /**
     * The index must be inside items; a null result means the item has no content type.
     */
    override fun invoke(
        index: Int
    ): Any? = contentType.invoke(items[index])
}
