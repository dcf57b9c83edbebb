package me.obteno.io.architecture.staff.task.compose

/**
 * Content type used for items that declare none.
 */
object StaffTaskScreenStaffTaskScreenLambdaLambdaLambdaInlinedItemsDefaultClosure44x43x42x5 : (Any?) -> Any? {
    /**
     * Returns null for every item, so all items share one content type.
     */
    override fun invoke(item: Any?): Any? = null
}
