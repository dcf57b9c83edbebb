/*
 * Holds the start and end of one repeated work entry, with its task and work ids, as strings that
 * Gson fills. formatRange turns the two timestamps into a single display string. It prints less of
 * the end value the more it shares with the start.
 */
package me.obteno.io.architecture.data.todo

import app.datetime.DateTimeUtils
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TodoWorkRepetition : Serializable {

    @SerializedName("endDt") @JvmField var endDt: String? = null
    @SerializedName("startDt") @JvmField var startDt: String? = null
    @SerializedName("taskId") @JvmField var taskId: String? = null
    @SerializedName("workId") @JvmField var workId: String? = null

    companion object {
        private const val serialVersionUID = -17L
    }
}

/**
 * Returns null unless both timestamps are non-empty, so callers must handle a missing range. Both
 * strings are parsed with the ISO_DATE_TIME pattern. The start is always printed in full as date,
 * weekday and minute.
 */
fun TodoWorkRepetition.formatRange(): String? {
    if (!this.startDt.isNullOrEmpty() && !this.endDt.isNullOrEmpty()) {
        val startDate = DateTimeUtils.parseDate(this.startDt, DateTimeUtils.ISO_DATE_TIME)
        val endDate = DateTimeUtils.parseDate(this.endDt, DateTimeUtils.ISO_DATE_TIME)

        // On the same calendar day only the end time of day is shown. In the same year the end
        // drops its year and shows month, day, weekday and time. Across years both ends use the
        // full format.
        return if (startDate.year == endDate.year && startDate.monthOfYear == endDate.monthOfYear && startDate.dayOfMonth == endDate.dayOfMonth) {
            "${DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE.print(startDate)} ~ ${DateTimeUtils.TIME_OF_DAY.print(endDate)}"
        } else if (startDate.year == endDate.year) {
            "${DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE.print(startDate)} ~ ${DateTimeUtils.MONTH_DAY_WEEKDAY_TIME.print(endDate)}"
        } else {
            "${DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE.print(startDate)} ~ ${DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE.print(endDate)}"
        }
    }
    return null
}
