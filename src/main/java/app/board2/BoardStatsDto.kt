package app.board2

/**
 * A board's post counts and elapsed days (pending and solved) as StatsMapper fills them;
 * BoardStatsMapper turns them into BoardStats. Counts stay null when the response has none.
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
