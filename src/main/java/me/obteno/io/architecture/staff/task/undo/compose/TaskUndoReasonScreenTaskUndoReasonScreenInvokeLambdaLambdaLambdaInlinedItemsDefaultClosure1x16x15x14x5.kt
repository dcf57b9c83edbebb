/*
 * Gives null for any item; its Nothing? return type allows nothing else.
 */
package me.obteno.io.architecture.staff.task.undo.compose

object TaskUndoReasonScreenTaskUndoReasonScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure1x16x15x14x5 : Function1<Any, Nothing?> {
    override operator fun invoke(item: Any): Nothing? = null
}
