/*
 * Records one board post history entry with its type, acting user, registration time and optional
 * ticket, solve, step and category.
 */
package me.obteno.io.architecture.data.board

import app.datetime.DateTimeUtils
import java.io.Serializable
import me.obteno.io.architecture.data.common.Solve
import me.obteno.io.architecture.data.common.Step
import me.obteno.io.architecture.ext.formatWeekOfDay
import me.obteno.io.data.G
import me.obteno.io.shared.user.User

data class BoardPostHistory(
    var historyId: Int,
    var historyType: G.BOARD.HistoryType,
    var ticket: String? = null,
    var solveInfo: Solve? = null,
    var step: Step? = null,
    var category: BoardCategory? = null,
    var userInfo: User,
    var regDt: String
) : Serializable {
    /**
     * Declared as a member extension, so it is callable only where a BoardPostHistory is the
     * dispatch receiver, such as inside with(history) { printDate() }.
     */
    fun BoardPostHistory.printDate(): String? {
        return this.regDt.formatWeekOfDay(DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE)
    }
}
