package info.model

import androidx.compose.ui.graphics.Color
import app.datetime.DateTimeUtils
import org.joda.time.DateTime

/**
 * Pairs a Joda DateTime with a display label and colors.
 */
data class TimeInfoModel(
    val dateTime: DateTime,
    val label: String,
    val labelColor: Color,
    val backgroundColor: Color
) {
    /**
     * These computed getters are not part of the data class's equals or hashCode, and they format
     * the date again on every read.
     */
    val dateText: String
        get() = DateTimeUtils.formatDate(dateTime, DateTimeUtils.DOT_DATE_WEEKDAY)

    val timeText: String
        get() = DateTimeUtils.formatDate(dateTime, DateTimeUtils.HOUR_MINUTE)
}
