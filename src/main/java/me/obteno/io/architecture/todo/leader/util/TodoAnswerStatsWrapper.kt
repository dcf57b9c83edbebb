/*
 * Adapts one answer statistics object for display and charting. Each count and rate prefers one
 * field and falls back to a second, so one wrapper serves both yes/no and check/no-check
 * statistics. Labels join a formatted ratio with its count, and the has- checks treat a missing
 * count as zero.
 */
package me.obteno.io.architecture.todo.leader.util

import me.obteno.io.architecture.data.todo.TodoAnswerStatisticsCheck
import app.text.AppUtils

class TodoAnswerStatsWrapper(private val statistics: TodoAnswerStatisticsCheck) {

    //----------------------------
    // COUNT
    //-----------------------------

    val checkedCount: Int?
        get() = statistics.getYesCount() ?: statistics.getCheckCount()


    val totalCount: Int?
        get() = statistics.getNoCount() ?: statistics.getNoCheckCount()


    val flaggedCount: Int?
        get() = statistics.getSkipCount()


    //----------------------------
    // LABEL
    //-----------------------------

    val itemName: String?
        get(){
            // If the checklist info or its name is missing, the simple checklist name is used; the
            // result is null only when both are.
            return statistics.getTdWorkCpntChecklistInfo()?.cklName
                    ?: return statistics.getTdWorkCpntSimpleChecklistInfo()?.cklName
        }

    fun formatCheckedLabel(): String {
        // Example: ratio 42.5 and count 17 give the AppUtils text for 42.5 followed by %(17); a
        // null count is printed as null.
        return AppUtils.getCommaPercentValue(checkedRatio) + "%(" + checkedCount + ")"
    }

    fun formatTotalLabel(): String {
        return AppUtils.getCommaPercentValue(totalRatio) + "%(" + totalCount + ")"
    }

    fun formatFlaggedLabel(): String {
        return AppUtils.getCommaPercentValue(flaggedRatio) + "%(" + flaggedCount + ")"
    }

    fun hasCheckedAndTotal(): Boolean {
        return hasCheckedCount() && hasTotalCount()
    }

    fun hasMixedCounts(): Boolean {
        // && binds tighter than ||, so this is true when there are flagged answers plus checked or
        // total ones.
        return hasCheckedCount() && hasFlaggedCount() || hasTotalCount() && hasFlaggedCount()
    }

    fun hasCheckedCount(): Boolean {
        return (checkedCount ?: 0) > 0
    }

    fun hasTotalCount(): Boolean {
        return (totalCount ?: 0) > 0
    }

    fun hasFlaggedCount(): Boolean {
        return (flaggedCount ?: 0) > 0
    }

    //----------------------------
    // RATIO
    //-----------------------------

    fun hasTotalRatio(): Boolean {
        return statistics.getSkipRate() != null
    }

    val checkedRatio: Double
        get() = statistics.getYesRate() ?: statistics.getCheckRate() ?: 0.0


    val totalRatio: Double
        get() = statistics.getNoRate() ?: statistics.getNoCheckRate() ?: 0.0


    val flaggedRatio: Double
        get() = statistics.getSkipRate() ?: 0.0

    //----------------------------
    // CHART
    //-----------------------------
    val checkedCountValue: Float
        get() = checkedCount?.toFloat() ?: 0.0f


    val totalCountValue: Float
        get() = totalCount?.toFloat() ?: 0.0f


    val flaggedCountValue: Float
        get() = flaggedCount?.toFloat() ?: 0.0f

}
