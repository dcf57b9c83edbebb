/*
 * Maps a list index to its item's content type through the given function.
 */
package me.obteno.io.feature.workplace.detail

class ItemAccessor(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {

    /**
     * An index outside the list throws, as plain list indexing does.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
