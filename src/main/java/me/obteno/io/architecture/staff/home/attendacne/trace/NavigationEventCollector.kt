/*
 * Flow collector that turns each ViewEvent from the attendance trace view model into a UI action
 * on the owning dialog fragment. That action is a toast, a move to the overtime, schedule or edit
 * screen, one of the fragment's dialogs, or the attendance-close popup. emit only forwards to
 * handleEvent, so callers can also handle an event directly. Every branch calls requireContext or
 * requireActivity, so the fragment must be attached when an event arrives.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace

import app.attendance.util.AttendanceClosePopupUtil
import app.syrarel.SyraRel
import kotlinx.coroutines.flow.FlowCollector
import me.obteno.io.architecture.ext.isLeader
import me.obteno.io.architecture.staff.home.attendacne.trace.AttendanceTraceViewModel.ViewEvent
import me.obteno.io.data.Account
import me.obteno.io.data.AppNavigator
import me.obteno.io.shared.user.LoginUser
import me.obteno.io.ui.popup.AttendanceCloseAlertPopupType
import me.obteno.io.ui.util.IOToast
import me.obteno.io.util.FuncSet

/**
 * Handles all navigation events and UI actions.
 */
class NavigationEventCollector(private val fragment: AttendanceTraceDialogFragment) :
    FlowCollector<ViewEvent> {
    override suspend fun emit(value: ViewEvent) {
        handleEvent(value)
    }

    suspend fun handleEvent(event: ViewEvent) {
        when (event) {
            is ViewEvent.Error -> {
                IOToast.makeFromText(fragment.requireContext(), event.message).show()
            }
            is ViewEvent.GoOTW -> {
                val date = event.dateTime
                AppNavigator.openOvertimeOnDate(fragment.requireContext(), date)
            }
            is ViewEvent.GoSchedule -> {
                // isSameUser compares the event's user with the logged-in account. In leader mode,
                // any user's calendar opens with that user and date, and outside leader mode a
                // leader viewing someone else gets the same. Anyone viewing themself outside
                // leader mode gets the work-policy calendar instead. A non-leader viewing another
                // user outside leader mode gets no navigation at all.
                val isSameUser = event.user.userId == Account.getLoginUser().UserId
                val loginUser: LoginUser = Account.getLoginUser()
                val isLeader = loginUser.isLeader()
                // Other users' calendars open only in leader mode or for leaders
                if (Account.isLeaderMode() || (!isSameUser && isLeader)) {
                    fragment.scheduleNavigation.navigateScheduleCalendarActivity(
                        fragment.requireContext(),
                        event.user,
                        event.dateTime
                    )
                } else if (isSameUser) {
                    fragment.scheduleNavigation.navigateScheduleCalendarActivity(
                        fragment.requireContext(),
                        FuncSet.getWorkPolicy()
                    )
                }
            }
            is ViewEvent.GoAttendanceTraceEdit -> {
                fragment.goToAttendanceEdit(
                    editMode = event.mode,
                    date = event.dateTime,
                    scheduleData = event.scheduleData,
                    user = event.user
                )
            }

            is ViewEvent.ShowNoInputDateDialog -> {
                fragment.showNoInputDateDialog(user = event.user, date = event.date)
            }

            is ViewEvent.ShowHistoryDialog -> {
                fragment.showAttendanceHistoryDialog(user = event.user, date = event.date)
            }
            is ViewEvent.ShowAttendanceClosePopup -> {
                // Only the SyraRel entries of the executions reach the popup, because
                // filterIsInstance drops every other element type.
                AttendanceClosePopupUtil().show(
                    fragment.requireActivity(),
                    event.executions.filterIsInstance<SyraRel>(),
                    AttendanceCloseAlertPopupType.ATTENDANCE_TRACE_EDIT
                )
            }
        }
    }
}
