package app.leave

import app.datetime.DateTimeUtils
import java.io.Serializable
import org.joda.time.DateTime

/**
 * One day of a leave range on which leave can't be requested, with what stands in the way: the
 * pending schedule request, the leave requests waiting or approved, and the day's schedules.
 */
data class UnableLeave(
    val date: DateTime,
    val items: List<Any>,
) : Serializable {

    /** The day as shown over its rows, e.g. "2024.03.05(Tue)". */
    fun formatDate(): String = DateTimeUtils.DOT_DATE_WEEKDAY.print(date)
}
