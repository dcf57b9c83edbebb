package app.board2

/**
 * Board statistics counters. Every count is nullable: null means the server sent no value, which
 * differs from zero.
 */
open class BoardStatsDto {
    var totalCnt: Int? = null
    var postingCnt: Int? = null

    var pendingCnt: Int? = null
    var pendingMaxElapsedDay: Int? = null
    var pendingAvgElapsedDay: Double? = null

    var solveCnt: Int? = null
    var solveMaxElapsedDay: Int? = null
    var solveAvgElapsedDay: Double? = null
}
