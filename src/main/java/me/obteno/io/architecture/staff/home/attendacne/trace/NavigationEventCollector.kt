package me.obteno.io.architecture.staff.home.attendacne.trace

import app.attendance.util.AttendanceClosePopupUtil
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
    /**
     * Every event from the flow is routed through handleEvent, so collection order is the order
     * actions reach the screen.
     */
    override suspend fun emit(value: ViewEvent) {
        handleEvent(value)
    }

    suspend fun handleEvent(event: ViewEvent) {
        when (event) {
            is ViewEvent.ErrorMessageEvent -> {
                IOToast.makeFromText(fragment.requireContext(), event.message).show()
            }
            is ViewEvent.ShowMessageEvent -> {
                val date = event.date
                AppNavigator.openOvertimeOnDate(fragment.requireContext(), date)
            }
            is ViewEvent.ScheduleCalendarEvent -> {
                // Compares the event's user with the logged-in account to tell the user's own
                // calendar from someone else's.
                val isSameUser = event.user.userId == Account.getLoginUser().UserId
                val loginUser: LoginUser = Account.getLoginUser()
                val isLeader = loginUser.isLeader()
                // Other users' calendars open only in leader mode or for leaders
                if (Account.isLeaderMode() || (!isSameUser && isLeader)) {
                    fragment.scheduleNavigation.navigateScheduleCalendarActivity(
                        fragment.requireContext(),
                        event.user,
                        event.date
                    )
                } else if (isSameUser) {
                    fragment.scheduleNavigation.navigateScheduleCalendarActivity(
                        fragment.requireContext(),
                        FuncSet.getWorkPolicy()
                    )
                }
            }
            is ViewEvent.ShowDetailEvent -> {
                fragment.goToAttendanceEditOf(
                    mode = event.mode,
                    date = event.date,
                    currentSchedule = event.schedule,
                    user = event.user
                )
            }

            is ViewEvent.ShowRecordEvent -> {
                fragment.showNoInputDateDialogOf(user = event.user, date = event.date)
            }

            is ViewEvent.ShowPunchEvent -> {
                fragment.showAttendanceHistoryDialogOf(user = event.user, date = event.date)
            }
            is ViewEvent.EditConflictEvent -> {
                // Conflicting close executions from the event are shown in a popup tied to the
                // hosting activity.
                AttendanceClosePopupUtil().show2(
                    fragment.requireActivity(),
                    event.list,
                    AttendanceCloseAlertPopupType.ATTENDANCE_TRACE_EDIT
                )
            }
        }
    }
}
