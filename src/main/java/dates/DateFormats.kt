package dates

import app.datetime.DateTimeUtils
import app.util.ServerClock
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

/**
 * The date forms of the older screens: the visit history (PlaceVisitHistoryAdapter), the schedule
 * date dialogs, the target lists and the auto punch-out dialog. A visit's
 * server time is read with [dateTimeParser] and shown under its year and day headers with the time
 * of the visit. The patterns, the earliest date and the date checks are [DateTimeUtils]'s; the clock
 * is the app's [ServerClock].
 */
object DateFormats {
    @JvmField
    val dateTimeParser: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")

    @JvmField
    val yearFormat: DateTimeFormatter = DateTimeFormat.forPattern("yyyy")

    @JvmField
    val dayFormat: DateTimeFormatter = DateTimeFormat.forPattern("MM.dd(EEE)")

    @JvmField
    val dateFormat: DateTimeFormatter = DateTimeFormat.forPattern("HH:mm")

    @JvmField
    val MONTH_TITLE: DateTimeFormatter = DateTimeFormat.forPattern("yyyy.MM")
    /** A server date, "yyyy-MM-dd". */
    @JvmField
    val DATE_FORMAT: DateTimeFormatter = DateTimeUtils.ISO_DATE

    /** A shown day, "yyyy.MM.dd": a range's start, a stored "seen today" day. */
    @JvmField
    val DAY_FORMAT: DateTimeFormatter = DateTimeUtils.DOT_DATE

    /** A range's end when it shares the start's year, "MM.dd". */
    @JvmField
    val RANGE_END_FORMAT: DateTimeFormatter = DateTimeUtils.MONTH_DAY

    /** A shown date and time, "yyyy.MM.dd HH:mm". */
    @JvmField
    val DATE_TIME_FORMAT: DateTimeFormatter = DateTimeUtils.DOT_DATE_MINUTE

    /** The earliest date the date pickers and calendars go back to. */
    @JvmField
    val MIN_DATE: DateTime = DateTimeUtils.EPOCH

    @JvmStatic
    fun format(time: DateTime, format: DateTimeFormatter): String = format.print(time)

    /** The app's clock: the user's zone, corrected by the server's time. */
    @JvmStatic
    fun now(): DateTime = ServerClock.now()

    /** The start of today by [now]. */
    @JvmStatic
    fun today(): DateTime = now().withTime(0, 0, 0, 0)

    /** [text] read with [format], or null when it is empty or does not match. */
    @JvmStatic
    fun parse(text: String?, format: DateTimeFormatter): DateTime? = DateTimeUtils.parseDate(text, format)

    /** A server date and time ([dateTimeParser]) re-printed in [to], or null when it is empty or does not match. */
    @JvmStatic
    fun reformat(text: String?, to: DateTimeFormatter): String? =
        DateTimeUtils.convertDateString(text, dateTimeParser, to)

    @JvmStatic
    fun isToday(time: DateTime): Boolean = DateTimeUtils.isToday(time)

    /** The week of the year, "W12". */
    @JvmStatic
    fun formatWeek(time: DateTime): String = DateTimeUtils.formatWeekOfYear(time)

    /** [time] with its date raised to [MIN_DATE] when its year is earlier. */
    @JvmStatic
    fun clampDate(time: DateTime): DateTime = DateTimeUtils.clampToEpoch(time)
}
