/*
 * Supplies a content type for each index that is always null, though the index must still lie
 * inside items.
 */
package me.obteno.io.ui.reorder.component

class ReorderableLazyColumnReorderableLazyColumnLambdaLambdaInlinedItemsIndexedDefaultClosure6x5x2(
    private val items : List<*>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        // Items carry no content type.
        return null
    }

}
