package dateutil

import app.datetime.DateTimeUtils
import org.joda.time.format.DateTimeFormat

/**
 * Formats of the overtime lines on the staff home schedule card: overtime times arrive as
 * "HH:mm:ss" and are shown as "HH:mm"; minute totals are shown as hours and minutes.
 */
object DateFormats {
    const val SOURCE_TIME_FORMAT = "HH:mm:ss"
    const val TARGET_TIME_FORMAT = "HH:mm"

    /**
     * Re-prints [time] from the [from] pattern in the [to] pattern. A null time gives "", and a
     * time that does not match [from] is returned as it came.
     */
    fun formatTime(time: String?, from: String, to: String): String {
        if (time.isNullOrEmpty()) return ""
        return try {
            DateTimeFormat.forPattern(from).parseDateTime(time).toString(DateTimeFormat.forPattern(to))
        } catch (e: IllegalArgumentException) {
            time
        }
    }

    /** A minute total in the app's duration form (hours and minutes with their unit suffixes). */
    fun formatMinutes(minutes: Int): String = DateTimeUtils.formatDuration(minutes)
}
