package me.obteno.io.architecture.staff.home.compose

/**
 * Maps a list index to a content type by applying contentType to the item at that index. An
 * out-of-range index throws.
 */
class StaffHomeScreenStaffHomeScreenLambdaLambdaLambdaInlinedItemsDefaultClosure45x43x42x3(
    private val contentType: (item: Any) -> Any?,
    private val items: List<Any>,
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {
       return contentType(items[index])
    }
}
