package pn

import app.datetime.DateTimeUtils
import org.joda.time.format.DateTimeFormatter

/**
 * Date formats of the overtime request dialog (OTRequestDialog): the request's date as shown,
 * "2024.03.02". Written from its caller, being declared nowhere; the pattern is DateTimeUtils' own.
 */
object DateFormats {
    @JvmField
    val DATE_FORMATTER: DateTimeFormatter = DateTimeUtils.DOT_DATE
}
