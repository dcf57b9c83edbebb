/*
 * Gives the content type for a list index by applying contentType to that element; the index must
 * lie within items.
 */
package me.obteno.io.architecture.staff.task.undo.compose

class TaskUndoReasonScreenTaskUndoReasonScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure1x16x15x14x15(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
