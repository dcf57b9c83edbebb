/*
 * Flow collector that turns each emitted ISO date string into the view model's title. It parses
 * the string with DateTimeUtils and writes it to _titleFlow as a dotted date with the weekday.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace

import app.datetime.DateTimeUtils
import kotlinx.coroutines.flow.FlowCollector

class StartDateCollector(private val model: AttendanceTraceViewModel) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        collectDate(value)
    }

    suspend fun collectDate(date: String) {
        val dateTime =
            DateTimeUtils.parseDate(date, DateTimeUtils.ISO_DATE)
        model._titleFlow.value = DateTimeUtils.formatDate(
            dateTime,
            DateTimeUtils.DOT_DATE_WEEKDAY
        )
    }

}
