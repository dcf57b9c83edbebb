package me.obteno.io.architecture.board.posting.detail.activity.v2.component

import app.comment.ui.AttachItem

/**
 * A callable implementation for retrieving keys for items in a lazy list.
 * This class maps item indices to their corresponding keys using the provided key function.
 *
 * @property key A function that generates keys for AttachItem instances.
 * @property items The list of AttachItem instances to generate keys for.
 */
class CommentAttachInputCommentAttachInputLambdaLambdaInlinedItemsClosure8x7x1(
    private val key: Function1<AttachItem, Any>,
    private val items: List<AttachItem>,
) : Function1<Int, Any> {
    /**
     * The index must be inside items, or this throws; keys must stay unique across the list for
     * item placement to work.
     */
    override fun invoke(
        index: Int
    ): Any = key.invoke(items[index])
}
