package me.obteno.io.architecture.staff.task.undo.compose

// Default content type for list items: none.
object TaskUndoReasonScreenTaskUndoReasonScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure1x16x15x14x1 : Function1<Any?, Nothing?> {
    /**
     * Returns null for every item, so all rows share a single content type.
     */
    override fun invoke(output: Any?): Nothing? =
        null
}
