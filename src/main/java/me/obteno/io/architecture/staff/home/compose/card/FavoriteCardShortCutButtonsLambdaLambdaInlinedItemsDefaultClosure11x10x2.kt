package me.obteno.io.architecture.staff.home.compose.card

/**
 * Key lookup for the item at an index
 */
class FavoriteCardShortCutButtonsLambdaLambdaInlinedItemsDefaultClosure11x10x2(
    private val key : Function1<Any?, Any>,
    private val items : List<*>
    ) : Function1<Int, Any>{
    /**
     * Turns an index into the key of the item at that index. An index outside items throws
     * IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any {
        return this.key.invoke(items[index])
    }
}
