package app.board2

/**
 * One page of board posts, with the paging fields the server sends beside it.
 */
class BoardPostListEntity(
    val content: MutableList<BoardPostEntity>
) {
    var total: Int? = null
    var totalElements: Int? = null
    var size: Int? = null
    var last: Boolean? = null
    var empty: Boolean? = null
}
