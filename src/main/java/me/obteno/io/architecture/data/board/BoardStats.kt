/*
 * Nullable counters for postings, pending and solved items, with average and maximum elapsed days;
 * open so BoardStatsCategory can extend it.
 */
package me.obteno.io.architecture.data.board

open class BoardStats {
    var postingCnt : Int? = null
    var totalCnt : Int? = null

    var pendingCnt : Int? = null
    var pendingAvgElapsedDay : Double? = null
    var pendingMaxElapsedDay : Int? = null

    var solveCnt : Int? = null
    var solveAvgElapsedDay : Double? = null
    var solveMaxElapsedDay : Int? = null
}
