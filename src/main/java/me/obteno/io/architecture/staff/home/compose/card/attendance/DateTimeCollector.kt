/*
 * Collects DateTime values from a flow and writes each one, formatted with the hour-minute-second
 * pattern, into the model's elapsed-text state.
 */
package me.obteno.io.architecture.staff.home.compose.card.attendance

import app.datetime.DateTimeUtils
import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.DateTime

class DateTimeCollector(
    private val model: AttendanceCardViewModel
) : FlowCollector<DateTime> {
    override suspend fun emit(value: DateTime) {
        updateTime(value)
    }

    /**
     * Can also be called directly, outside flow collection.
     */
    suspend fun updateTime(time: DateTime) {
        val elapsedTextFlow = model.elapsedTextState
        val text = DateTimeUtils.formatDate(time, DateTimeUtils.HOUR_MINUTE_SECOND)
        // Each call overwrites the previous text.
        elapsedTextFlow.value = text
    }
}
