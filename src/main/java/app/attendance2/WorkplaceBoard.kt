/*
 * Groups board entries, each with its total, pending and new counts, under one author-category
 * flag.
 */
package app.attendance2

data class WorkplaceBoard(
    val hasAuthorCategories: Boolean,
    val boards: List<Board>
) {
    data class Board(
        val boardId: String,
        val boardName: String,
        val totalCount: Int,
        val pendingCount: Int,
        val newCount: Int
    )
}
