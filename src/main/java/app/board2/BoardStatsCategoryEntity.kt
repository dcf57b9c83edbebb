package app.board2

/**
 * The counts of one category of a division (boardInfo), as StatsCategoryMapper builds them.
 */
class BoardStatsCategoryEntity(
    val categoryInfo: BoardCategoryEntity?,
    val boardInfo: BoardDivEntity?
) : BoardStatsDto()
