package dates

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

/**
 * The visit history's date forms (PlaceVisitHistoryAdapter): a visit's server time read with
 * [dateTimeParser], shown under its year and day headers with the time of the visit.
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

    @JvmStatic
    fun format(time: DateTime, format: DateTimeFormatter): String = format.print(time)
}
