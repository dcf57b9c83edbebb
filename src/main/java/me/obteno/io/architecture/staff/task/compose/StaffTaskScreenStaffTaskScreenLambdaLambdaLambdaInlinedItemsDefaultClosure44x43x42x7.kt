package me.obteno.io.architecture.staff.task.compose

/**
 * Resolves the content type of the list item at a given index.
 */
class StaffTaskScreenStaffTaskScreenLambdaLambdaLambdaInlinedItemsDefaultClosure44x43x42x7(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * The index must be within items, or the list lookup throws; a null from contentType is passed
     * on as is.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
