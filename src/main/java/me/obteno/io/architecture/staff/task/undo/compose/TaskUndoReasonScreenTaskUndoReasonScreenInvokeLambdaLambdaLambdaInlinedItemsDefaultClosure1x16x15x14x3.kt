/*
 * Returns contentType applied to items[index]; an index outside items throws
 * IndexOutOfBoundsException before contentType is called.
 */
package me.obteno.io.architecture.staff.task.undo.compose

class TaskUndoReasonScreenTaskUndoReasonScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure1x16x15x14x3(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>
) :
    Function1<Int, Any?> {
    override operator fun invoke(index: Int) = contentType.invoke(items[index])
}
