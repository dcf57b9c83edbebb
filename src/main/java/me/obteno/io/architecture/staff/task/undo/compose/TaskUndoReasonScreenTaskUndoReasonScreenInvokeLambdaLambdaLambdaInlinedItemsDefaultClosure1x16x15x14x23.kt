/*
 * Looks up items[index] and returns what contentType gives for it; a bad index throws first.
 */
package me.obteno.io.architecture.staff.task.undo.compose

class TaskUndoReasonScreenTaskUndoReasonScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure1x16x15x14x23(private val contentType: (Any) -> Any?, private val items: List<Any>) :
    Function1<Int, Any?> {
    override operator fun invoke(index: Int) = contentType.invoke(items[index])
}
