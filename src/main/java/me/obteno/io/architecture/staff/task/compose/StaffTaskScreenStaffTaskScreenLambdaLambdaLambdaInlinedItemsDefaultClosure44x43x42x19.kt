/*
 * Returns contentType applied to the item at an index in items; an out-of-range index throws.
 */
package me.obteno.io.architecture.staff.task.compose

class StaffTaskScreenStaffTaskScreenLambdaLambdaLambdaInlinedItemsDefaultClosure44x43x42x19(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override operator fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
