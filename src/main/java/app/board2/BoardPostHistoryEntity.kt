package app.board2

import app.model2.SolveEntity
import app.model2.StepEntity
import app.model2.UserInfo2

/**
 * One entry of a post's history as HistoryInfoMapper builds it; historyType is the name of a
 * G.BOARD.HistoryType constant, and solve, step and category are null when the entry has none.
 */
class BoardPostHistoryEntity(
    val historyId: Int,
    val historyType: String,
    val ticket: String? = null,
    val solveInfo: SolveEntity? = null,
    val step: StepEntity? = null,
    val categoryInfo: BoardCategoryEntity? = null,
    val userInfo: UserInfo2,
    val regDt: String
)
