/*
 * Converts the close executions of an AlreadyCompletedRecordLegacyException into display rows and
 * emits them as one ShowAttendanceClosePopup event. Each start, end and close date is parsed and
 * formatted as yyyyMMddEEE, and a date that fails to parse becomes an empty string.
 */
package me.obteno.io.feature.schedule.calendar

import attendance.popup.AttendanceCloseInfo
import me.obteno.core.common.legacy_config.exception.AlreadyCompletedRecordLegacyException
import me.obteno.core.common.utils.DateTimePrintFormat
import app.util.format
import util2.parseDateTime

internal class SyraRelPopupAction(
	private val throwable: Throwable,
	private val viewModel: ScheduleCalendarScreenViewModel
) {

    suspend fun execute() {
		(throwable as AlreadyCompletedRecordLegacyException).closeExecutions.map {
			AttendanceCloseInfo(
				it.startDate.parseDateTime()?.format(DateTimePrintFormat.yyyyMMddEEE) ?: "",
				it.endDate.parseDateTime()?.format(DateTimePrintFormat.yyyyMMddEEE) ?: "",
				it.closeDate.parseDateTime()?.format(DateTimePrintFormat.yyyyMMddEEE) ?: ""
			)
		}
		.also {
			viewModel.uiEventChannel.emit(
				ScheduleCalendarScreenViewModel.ScheduleCalendarEvent.ShowAttendanceClosePopup(it)
			)
		}
    }
}
