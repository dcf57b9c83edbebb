/*
 * Applies contentType to items[index]; an out-of-range index throws IndexOutOfBoundsException
 * before contentType runs.
 */
package me.obteno.io.architecture.staff.task.undo.compose

class TaskUndoReasonScreenTaskUndoReasonScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure1x16x15x14x7(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>
) :
    Function1<Int, Any?> {
    override operator fun invoke(index: Int) = contentType.invoke(items[index])
}
