/*
 * Supplies null for any item; the Nothing? return type allows no other value.
 */
package me.obteno.io.architecture.staff.task.undo.compose

object TaskUndoReasonScreenTaskUndoReasonScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure1x16x15x14x17 : Function1<Any, Nothing?> {
    override operator fun invoke(item: Any): Nothing? = null
}
