/*
 * Function object that ignores its argument and returns null for every input.
 */
package me.obteno.io.architecture.staff.task.undo.compose

object TaskUndoReasonScreenTaskUndoReasonScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure1x16x15x14x9 : Function1<Any?, Void?> {
    override fun invoke(item: Any?): Void? = null
}
