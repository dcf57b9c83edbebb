package me.obteno.io.architecture.staff.home.compose.card

/**
 * Content type lookup for the item at an index
 */
class FavoriteCardShortCutButtonsLambdaLambdaInlinedItemsDefaultClosure11x10x3(
    private val contentType: Function1<Any?, Any?>,
    private val items : List<*>
) : Function1<Int, Any?>{
    /**
     * Gives the content type of the item at the index, so lazy layout can reuse matching slots. It
     * fails on a bad index.
     */
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
