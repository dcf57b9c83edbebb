package app.board2

import app.model2.SolveEntity
import app.model2.StepEntity
import app.model2.UserInfo2

/**
 * One history entry of a board post: who did what (historyType holds the HistoryType name) and
 * when, with the solve, step or category it changed.
 */
class BoardPostHistoryEntity(
    val historyId: Int,
    val historyType: String,
    val ticket: String?,
    val solveInfo: SolveEntity?,
    val step: StepEntity?,
    val category: BoardCategoryEntity?,
    val userInfo: UserInfo2,
    val regDt: String
) : ActivityResponse
