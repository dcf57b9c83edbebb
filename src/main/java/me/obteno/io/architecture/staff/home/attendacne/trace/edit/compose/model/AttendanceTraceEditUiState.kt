/*
 * Bundles the trace edit screen's state: edit mode, date text and DateTime, schedule info, and
 * whether saving is enabled.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.model

import me.obteno.io.shared.schedule.ScheduleData

import org.joda.time.DateTime

data class AttendanceTraceEditUiState(
    val mode: EditMode,
    val date: String,
    val dateTime: DateTime,
    val scheduleInfo: ScheduleData,
    val saveBtnEnable: Boolean
) {
    companion object {
        /**
         * Starting state: createMode(true) yields Create with both tabs off, empty date text, the
         * current time, a default ScheduleData, and saving disabled.
         */
        fun createDefault(): AttendanceTraceEditUiState = AttendanceTraceEditUiState(
            mode = EditMode.createMode(true),
            date = "",
            dateTime = DateTime(),
            scheduleInfo = ScheduleData(),
            saveBtnEnable = false
        )
    }
}
