package me.obteno.io.architecture.staff.task.compose.card

// Default content type of the filter items: no type for any item.
object FilterCardTaskFilterCardLambdaLambdaLambdaLambdaInlinedItemsDefaultClosure13x9x8x7x1 : Function1<Any?, Nothing?> {
    /**
     * Returns null for every item, so all filter items share one content type.
     */
    override fun invoke(item: Any?): Nothing? = null
}
