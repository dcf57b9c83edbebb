/*
 * Maps a lazy-list index to the key of the attachment at that index; an index outside items
 * throws.
 */
package me.obteno.io.ui.comment.input.component

import app.comment.input.CommentAttachment

class CommentAttachInputCommentAttachInputLambdaLambdaInlinedItemsClosure8x7x1(
    val key: (CommentAttachment) -> Any,
    val items: List<CommentAttachment>,
) : (Int) -> Any {
    override fun invoke(p1: Int): Any = key(items.get(p1))
}
