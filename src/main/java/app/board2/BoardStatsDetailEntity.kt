package app.board2

/**
 * Board statistics: the totals and the statistics per category.
 */
class BoardStatsDetailEntity(
    val total: BoardStatsDto?,
    val categoryList: List<BoardStatsCategoryEntity>?
)
