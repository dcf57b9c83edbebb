/*
 * Maps a list index to a content type by fetching items[index] and passing it to contentType. An
 * index outside items throws.
 */
package me.obteno.io.architecture.board.posting.detail.activity.v2

class BoardPostActivityScreenBoardPostActivityScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure4x25x6x5x3(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
