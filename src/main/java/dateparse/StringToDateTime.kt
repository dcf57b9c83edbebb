package dateparse

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormatter

/** The date-time the text gives in the formatter's pattern, or null when it does not parse. */
fun String.toDateTime(formatter: DateTimeFormatter): DateTime? =
    try {
        formatter.parseDateTime(this)
    } catch (e: IllegalArgumentException) {
        null
    }
