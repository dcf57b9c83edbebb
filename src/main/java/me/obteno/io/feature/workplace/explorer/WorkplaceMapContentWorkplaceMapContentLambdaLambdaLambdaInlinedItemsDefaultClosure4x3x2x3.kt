/*
 * Turns a list index into a content type, possibly null, by applying the stored function to that
 * item.
 */
package me.obteno.io.feature.workplace.explorer

class WorkplaceMapContentWorkplaceMapContentLambdaLambdaLambdaInlinedItemsDefaultClosure4x3x2x3<T>(
    private val contentType: (item: T) -> Any?,
    private val items: List<T>
): Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
