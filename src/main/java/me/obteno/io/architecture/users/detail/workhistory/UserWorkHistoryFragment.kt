/*
 * Shows a staff member's work history list and turns view-model events into dialogs, list
 * visibility changes and a refresh of the hosting detail screen. The staff record is handed in
 * through newInstance or setStaffData before the layout is set up. setupLayout then subscribes to
 * visibility, load-state and parent-refresh events and starts the first load, and setupNavigation
 * subscribes to the events that open the record, calendar, attendance detail, info, trace and
 * confirmation dialogs. Each handler is a companion function that takes the fragment as an
 * explicit argument. An OK activity result for request code 8817 reloads the history for the same
 * staff.
 */
package me.obteno.io.architecture.users.detail.workhistory

import adapters.WorkHistoryAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.attendance.AttendanceFragment
import app.binding.UserWorkHistoryBinding
import app.datetime.DateTimeUtils
import app.text.AppUtils
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.architecture.common.dialog.ComposeConfirmDialog
import me.obteno.io.architecture.common.dialog.ScheduleInfoDialog
import me.obteno.io.architecture.ext.toUser
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.architecture.staff.home.attendacne.trace.AttendanceTraceDialogFragment
import me.obteno.io.architecture.users.detail.UserDetailActivity
import me.obteno.io.architecture.users.detail.workhistory.record.WorkHistoryRecordDialogFragment
import me.obteno.io.data.FragmentIds
import me.obteno.io.net.data.StaffLegacy
import me.obteno.io.scheduleV2.dialog.CalendarDialog
import me.obteno.io.shared.attendance.AttendanceData
import me.obteno.io.shared.attendance.IContentData
import org.joda.time.DateTime

@AndroidEntryPoint(KotlinBaseFragment::class)
class UserWorkHistoryFragment : Hilt_UserWorkHistoryFragment<UserWorkHistoryBinding, UserWorkHistoryViewModel>(UserWorkHistoryViewModel::class.java) {

    /**
     * Built in setupAdapter and then read by onListResult, so it must exist before the first
     * network state arrives; reading it while still unset throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: WorkHistoryAdapter
    /**
     * Set only through setStaffData. setupLayout, onActivityResult and showAttendanceTrace all
     * read it with !!, so it must be set before the layout is set up.
     */
    private var staffData: StaffLegacy? = null

    override fun getFragmentId(): Int = FragmentIds.USER_WORK_HISTORY

    override fun setupToolbar() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for this request code reloads the list; other codes and cancelled
        // results are ignored.
        if (requestCode == 8817) {
            if (resultCode == Activity.RESULT_OK) {
                viewModel.loadWorkHistory(staffData!!)
            }
        }
    }

    override fun setupAdapter() {
        // When the binding has no view model yet, no adapter is created. The same view model is
        // passed as both adapter arguments.
        viewDataBinding.viewModel?.let {
            adapter = WorkHistoryAdapter(it, it)

            viewDataBinding.listHistory.adapter = adapter
            viewDataBinding.listHistory.setTopButton(viewDataBinding.imageBack)
        }
    }

    companion object {
        /**
         * true shows the list and hides the header, and false does the reverse.
         */
        private fun applyLoadingVisibility(item: UserWorkHistoryFragment, given: Boolean) {
            val view = item.viewDataBinding
            if (given) {
                view.listHistory.visibility = View.VISIBLE
                view.layoutHeader.visibility = View.GONE
            } else {
                view.listHistory.visibility = View.GONE
                view.layoutHeader.visibility = View.VISIBLE
            }
        }

        private fun onListResult(item: UserWorkHistoryFragment, it: NetworkState) {
            val binding = item.viewDataBinding
            item.adapter.setLoadState(it)
            // Any status other than RUNNING stops the pull-to-refresh spinner.
            if (it.status != Status.RUNNING) {
                binding.refreshLayout.isRefreshing = false
            }
            // A failed load swaps the list for the header, the same as
            // applyLoadingVisibility(false); other statuses leave visibility to the isListVisible
            // event.
            if (it.status == Status.FAILED) {
                binding.listHistory.visibility = View.GONE
                binding.layoutHeader.visibility = View.VISIBLE
            }
        }

        private fun refreshParentDetail(item: UserWorkHistoryFragment, unit: Unit) {
            // Acts only when the host is a UserDetailActivity; under any other host the event is
            // dropped.
            if(item.activity is UserDetailActivity) {
                val parent = item.activity as UserDetailActivity
                parent.refreshDetail()
            }
        }

        private fun showRecordDialog(item: UserWorkHistoryFragment, item1: Any) {
            // Pairs the clicked item with the view model's current selected date, attendance list,
            // staff and user state.
            val dialog = WorkHistoryRecordDialogFragment(
                item.viewModel.selectedDate,
                item1,
                item.viewModel.attendanceList,
                item.viewModel.staff,
                item.viewModel.userState
            )
            dialog.show(item.childFragmentManager, dialog.tag)
        }

        private fun showDatePicker(item: UserWorkHistoryFragment, dateTime: DateTime) {
            // Any calendar mode other than 0 or 1 opens no dialog.
            val viewMode = item.viewModel.calendarMode().value

            // mode 1 picks a single day, mode 0 picks a month
            if (viewMode == 1) {
                // A mode-1 pick goes through a full-day comparison with the displayed date.
                CalendarDialog(item.context) { start: DateTime?, end: DateTime? ->
                    applyPickedDay(dateTime, item, start!!, end)
                }.setStartInDayMode(false)
                    .setHeaderHidden(true)
                    .setDisplayedDate(dateTime).show()
            } else if (viewMode == 0) {
                // A mode-0 pick goes through a year-and-month comparison only.
                CalendarDialog(item.context) { start: DateTime?, end: DateTime? ->
                    applyPickedMonth(dateTime, item, start!!, end)
                }.setStartInDayMode(true)
                    .setHeaderHidden(true)
                    .setDisplayedDate(dateTime).show()
            }
        }

        private fun applyPickedDay(dateTime: DateTime, it: UserWorkHistoryFragment, start: DateTime, end: DateTime?) {
            // Picking the day already shown is ignored, so selectDate runs only on a real change.
            // For example, if dateTime is the 10th, picking the 10th of the same month and year
            // does nothing, while picking the 11th selects it.
            if (!(dateTime.year == start.year && dateTime.monthOfYear == start.monthOfYear && dateTime.dayOfMonth == start.dayOfMonth)) {
                it.viewModel.selectDate(start)
            }
        }

        private fun applyPickedMonth(dateTime: DateTime, it: UserWorkHistoryFragment, start: DateTime, end: DateTime?) {
            // Any day in the displayed month and year is ignored. For example, with the 10th
            // displayed, picking the 25th does nothing, while picking a day in the next month
            // selects it.
            if (!(dateTime.year == start.year && dateTime.monthOfYear == start.monthOfYear)) {
                it.viewModel.selectDate(start)
            }
        }

        private fun openAttendanceDetail(item: UserWorkHistoryFragment, item1: IContentData) {
            // The item must be an AttendanceData; any other IContentData throws
            // ClassCastException.
            val item1Obj = item1 as AttendanceData
            val options = Bundle()
            options.putSerializable("EXTRA_KEY_USER_DATA", item1Obj.UserId)
            // SCH_DATE is parsed in ISO date format and passed along with the user id as dialog
            // arguments.
            options.putSerializable("EXTRA_KEY_DATE", DateTimeUtils.parseDate(item1Obj.SCH_DATE, DateTimeUtils.ISO_DATE))

            val dialog: AttendanceFragment = AttendanceFragment.newInstance(options)
            AppUtils.showDialogIfAbsent(item.childFragmentManager, dialog)
        }

        private fun showAttendanceInfo(item: UserWorkHistoryFragment, item1: IContentData) {
            val item1Obj = item1 as AttendanceData
            // Checks that a context is attached so that requireContext cannot throw.
            if (item.context != null) {
                ScheduleInfoDialog(item.requireContext(), item1Obj.SCH_DATE,
                item1Obj.SCH_ATTENDANCE_TIME, item1Obj.SCH_QUITTING_TIME,
                item1Obj.QUITTING_TIME, item1Obj.EARLY_REASON).show()
            }
        }

        private fun showAttendanceTrace(item: UserWorkHistoryFragment, item1: IContentData) {
            val item1Obj = item1 as AttendanceData
            val date = DateTimeUtils.parseDate(item1Obj.SCH_DATE, DateTimeUtils.ISO_DATE)

            // Dates that are not yet in the past open no trace.
            if (date.isBeforeNow) {
                val schDate = item1Obj.SCH_DATE
                if (schDate != null) {
                    val manager = item.childFragmentManager
                    val dialog = AttendanceTraceDialogFragment
                        .newInstanceWithUser(schDate, item.staffData!!.toUser())

                    AppUtils.showFragmentIfAbsent(manager, dialog)
                }
            }
        }

        private fun showConfirmDialog(item: UserWorkHistoryFragment, it: Unit) {
            // Only a confirm button is shown, and the dialog keeps its default cancel behaviour.
            ComposeConfirmDialog(item.requireActivity(), showCancelButton = false,
                content = UserWorkHistoryDialogContents.Lambdas.confirmContent()).show()
        }

        private fun showSimpleDialog(item: UserWorkHistoryFragment, it: Unit) {
            // Unlike showConfirmDialog, this dialog cannot be dismissed by cancelling.
            ComposeConfirmDialog(item.requireActivity(), cancelable = false, showCancelButton = false,
                content = UserWorkHistoryDialogContents.Lambdas.simpleContent()).show()
        }

        fun newInstance(staffData: StaffLegacy, arguments: Bundle?): UserWorkHistoryFragment {
            val fragment = UserWorkHistoryFragment()
            // The caller's arguments are copied into a fresh bundle. The staff record is held in a
            // field, so it is not part of the fragment's arguments.
            val bundle = Bundle()
            arguments?.let {
                bundle.putAll(it)
            }
            fragment.arguments = bundle
            fragment.setStaffData(staffData)
            return fragment
        }
    }

    fun setStaffData(it: StaffLegacy) {
        staffData = it
    }

    override fun setupLayout() {
        // These observers are bound to the fragment's own lifecycle and wrapped in EventObserver.
        viewModel.isListVisible().observe(this, EventObserver { applyLoadingVisibility(this, it) })
        viewModel.networkState().observe(this, EventObserver { onListResult(this, it) })
        viewModel.refreshParentEvent().observe(this, EventObserver { refreshParentDetail(this, it) })

        // The load starts only after the observers are registered, so its first states reach them.
        viewModel.loadWorkHistory(staffData!!)
    }

    override fun setupNavigation() {
        viewModel.openRecordEvent().observe(this, EventObserver { showRecordDialog(this, it) })
        viewModel.openDatePickerEvent().observe(this, EventObserver { showDatePicker(this, it) })
        viewModel.openAttendanceDetailEvent().observe(this, EventObserver { openAttendanceDetail(this, it) })
        viewModel.openAttendanceInfoEvent().observe(this, EventObserver { showAttendanceInfo(this, it) })
        viewModel.openAttendanceTraceEvent().observe(this, EventObserver { showAttendanceTrace(this, it) })
        // Unlike the other subscriptions, these two observe with the view lifecycle owner and
        // without the EventObserver wrapper, passing each delivered value straight to the handler.
        viewModel.confirmDialogEvent().observe(viewLifecycleOwner) { showConfirmDialog(this, it) }
        viewModel.simpleDialogEvent().observe(viewLifecycleOwner) { showSimpleDialog(this, it) }
    }
}
