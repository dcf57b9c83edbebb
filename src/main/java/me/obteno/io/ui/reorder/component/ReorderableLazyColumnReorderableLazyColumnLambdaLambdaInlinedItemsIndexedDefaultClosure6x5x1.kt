/*
 * Builds an index-only key function: it looks up items[index] and passes both index and item to
 * key.
 */
package me.obteno.io.ui.reorder.component

class ReorderableLazyColumnReorderableLazyColumnLambdaLambdaInlinedItemsIndexedDefaultClosure6x5x1(
    private val key : ((index : Int, item : Any?) -> Any),
    private val items : List<*>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
