/*
 * Turns a list index into a key by applying the stored key function to the item there.
 */
package me.obteno.io.feature.workplace.explorer

class WorkplaceMapContentWorkplaceMapContentLambdaLambdaLambdaInlinedItemsDefaultClosure4x3x2x2<T>(
    private val key: (item: T) -> Any,
    private val items: List<T>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
