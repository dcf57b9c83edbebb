/*
 * Collects DateTime values, formats each with DateFormats.DATE_FORMAT_TIME_SEC and writes the
 * resulting string into the view model's mutableDuration state.
 */
package me.obteno.io.architecture.staff.home.compose.card

import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.DateTime
import pn.DateFormats

class CurrentTimeCollector(val model: AttendanceCardViewModel) :FlowCollector<DateTime>{
    override suspend fun emit(value: DateTime) {
        val currentTime = DateFormats.parseDateTimeToStr(value,DateFormats.DATE_FORMAT_TIME_SEC)
        // Each emission replaces the previous string.
        model.mutableDuration.value = currentTime
    }
}
