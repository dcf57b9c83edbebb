package app.board2

/**
 * Statistics of one board category, with the category and the board division it belongs to; the
 * counters are set after construction.
 */
class BoardStatsCategoryEntity(
    val categoryInfo: BoardCategoryEntity?,
    val boardInfo: BoardDivEntity?
) : BoardStatsDto()
