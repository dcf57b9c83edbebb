/*
 * Turns each popup event from the edit view model into writes on caller-owned Compose state
 * holders, so the screen reading them shows the matching popup. Being a suspend function of one
 * event, an instance can serve directly as the event handler. Each branch stores the event's data
 * and raises one visibility flag; nothing here lowers a flag again.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose

import androidx.compose.runtime.MutableState
import me.obteno.io.architecture.staff.home.attendacne.trace.edit.AttendanceTraceEditViewModel

/** Updates the popup states of the edit screen for each popup event. */
internal class AttendanceTraceEditRouteTrackErrorPopupEventClosure4x1x1(
    private val description: MutableState<String>,
    private val commonErrorPopupVisible: MutableState<Boolean>,
    private val date: MutableState<String>,
    private val dateErrorPopupVisible: MutableState<Boolean>,
    private val attendanceClosePopupVisible: MutableState<Boolean>,
    private val closeInfoList: MutableState<List<Any>>
) : suspend (AttendanceTraceEditViewModel.PopupEvent) -> Unit {

    override suspend fun invoke(event: AttendanceTraceEditViewModel.PopupEvent) {
        when (event) {
            is AttendanceTraceEditViewModel.PopupEvent.CommonErrorPopup -> {
                updateDescription(description, event.desc)
                updateCommonErrorPopupVisible(commonErrorPopupVisible, true)
            }
            is AttendanceTraceEditViewModel.PopupEvent.DateErrorPopup -> {
                // Shares the description holder with the common error popup, so whichever event
                // arrived last sets its text.
                updateDescription(description, event.description)
                updateDate(date, event.date)
                updateDateErrorPopupVisible(dateErrorPopupVisible, true)
            }
            is AttendanceTraceEditViewModel.PopupEvent.AttendanceClosePopup -> {
                updateAttendanceClosePopupVisible(attendanceClosePopupVisible, true)
                updateCloseInfoList(closeInfoList, event.executions)
            }
        }
    }
}
