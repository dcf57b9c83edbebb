/*
 * One leave entry, made of a date and its day count; id defaults to the creation time in
 * milliseconds.
 */
package leave.datechange.state

import app.util.format
import me.obteno.core.common.utils.DateTimePrintFormat
import org.joda.time.DateTime

data class LeaveUiState(
    val id: Long = System.currentTimeMillis(),
    val dateTime: DateTime,
    val leaveDateCount: Double,
) {
    fun formatDate() : String {
        return dateTime.format(DateTimePrintFormat.yyyyMMddEEE)
    }
}
