/*
 * Returns null for every item it is given; Nothing? permits only null.
 */
package me.obteno.io.architecture.staff.task.undo.compose

object TaskUndoReasonScreenTaskUndoReasonScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure1x16x15x14x21 : Function1<Any, Nothing?> {
    override operator fun invoke(item: Any): Nothing? = null
}
