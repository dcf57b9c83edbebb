package app.leave

import app.datetime.DateTimeUtils
import java.io.Serializable
import org.joda.time.DateTime

/**
 * One day on which leave cannot be requested, with what stands in the way that day (leave
 * requests, schedule requests or schedules).
 */
data class UnableLeave(
    val date: DateTime,
    val items: List<Any>,
) : Serializable {

    /** The day as the block's title shows it (month, day and weekday). */
    fun formatDate(): String = DateTimeUtils.MONTH_DAY_WEEKDAY.print(date)
}
