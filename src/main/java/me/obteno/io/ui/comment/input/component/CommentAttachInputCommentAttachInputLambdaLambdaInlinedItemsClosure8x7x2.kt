/*
 * Maps a lazy-list index to the content type, possibly null, of the attachment at that index.
 */
package me.obteno.io.ui.comment.input.component

import app.comment.input.CommentAttachment

class CommentAttachInputCommentAttachInputLambdaLambdaInlinedItemsClosure8x7x2(
    val contentType: (CommentAttachment) -> Any?,
    val items: List<CommentAttachment>,
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? = contentType(items.get(p1))
}
