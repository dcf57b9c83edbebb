/*
 * Shows the signed-in user's own work history list and turns view-model events into screen changes
 * and dialogs. setupAdapter builds the list adapter from the bound view model. setupLayout reacts
 * to load state and to date-picker requests. setupNavigation reacts to item, edit, detail, export
 * and help events and opens the matching dialog. The adapter field is assigned in setupAdapter and
 * read by the load-state observer, so setupAdapter must run first with a bound view model.
 */
package me.obteno.io.architecture.users.detail.workhistory

import adapters.WorkHistoryAdapter
import android.view.View
import binding.WorkHistoryBinding
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import me.obteno.io.architecture.attendance.sub.AttendanceAbnormalHelpSheet
import me.obteno.io.architecture.attendance.sub.AttendanceRateHelpSheet
import app.datetime.ServerTimeSync
import app.text.AppUtils
import filter.items.BlankFilterItem61
import filter.items.BlankFilterItem62
import filter.items.BlankFilterItem63
import filter.items.BlankFilterItem64
import filter.items.BlankFilterItem65
import filter.items.PercentFilterItem0
import filter.items.PercentFilterItem1
import filter.items.PercentFilterItem2
import filter.items.PercentFilterItem3
import filter.items.PercentFilterItem4
import filter.items.PercentFilterItem9
import me.obteno.io.architecture.common.dialog.ComposeConfirmDialog
import me.obteno.io.architecture.common.dialog.ScheduleInfoDialog
import me.obteno.io.architecture.ext.toUser
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.architecture.staff.home.attendacne.trace.AttendanceTraceDialogFragment
import me.obteno.io.architecture.users.detail.workhistory.record.WorkHistoryRecordDialogFragment
import me.obteno.io.data.FragmentIds
import me.obteno.io.fragment.ExportAttendanceFragment
import me.obteno.io.scheduleV2.dialog.CalendarDialog
import me.obteno.io.shared.attendance.AttendanceData
import util.Analysis
import util2.parseDateTime

@AndroidEntryPoint(KotlinBaseFragment::class)
class MyWorkHistoryFragment : Hilt_MyWorkHistoryFragment<WorkHistoryBinding, MyWorkHistoryViewModel>(
    MyWorkHistoryViewModel::class.java
) {
    /**
     * Assigned only when the binding already holds a view model; any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: WorkHistoryAdapter

    override fun getFragmentId(): Int = FragmentIds.MY_WORK_HISTORY

    override fun setupToolbar() {}

    /**
     * The same view model is passed as both adapter arguments. The header icon acts as the list's
     * top button, and tapping it also re-expands the app bar with animation.
     */
    override fun setupAdapter() {
        (viewDataBinding as WorkHistoryBinding).viewModel?.also {
            adapter = WorkHistoryAdapter(it, it)
            (viewDataBinding as WorkHistoryBinding).recyclerList.adapter = adapter

            (viewDataBinding as WorkHistoryBinding).recyclerList.setTopButton((viewDataBinding as WorkHistoryBinding).headerIcon)
            (viewDataBinding as WorkHistoryBinding).recyclerList.setTopButtonClickListener {
                (viewDataBinding as WorkHistoryBinding).appBar.setExpanded(true, true)
            }
        }

    }

    override fun setupLayout() {
        // Load-state events go to the adapter first. The pull-to-refresh spinner stops on any
        // status other than RUNNING, success or failure alike.
        viewModel.first.observe(this, EventObserver {
            adapter.setLoadState(it)
            if (it.status != Status.RUNNING) (viewDataBinding as WorkHistoryBinding).refreshLayout.isRefreshing = false
            // On failure the list is hidden and the fallback layout is shown; a later completed
            // load shows the list again.
            if (it.status == Status.FAILED) {
                (viewDataBinding as WorkHistoryBinding).recyclerList.visibility = View.GONE
                (viewDataBinding as WorkHistoryBinding).listLayout.visibility = View.VISIBLE
            } else if (it.status != Status.RUNNING) {
                (viewDataBinding as WorkHistoryBinding).recyclerList.visibility = View.VISIBLE
                (viewDataBinding as WorkHistoryBinding).listLayout.visibility = View.GONE
            }
        })
        // Each event carries the currently selected date. modeLive picks the calendar style; for
        // any other value, including null, no dialog opens.
        viewModel.dateLive.observe(this, EventObserver { pickDate ->
            Analysis.MyAttTracker.log(Analysis.MyAtt.Action.Period)
            when (viewModel.modeLive.value) {
                // Mode 1 compares year, month and day, so picking the already-selected day does
                // nothing. For example, with the 5th selected, tapping the 5th is ignored and
                // tapping the 6th calls setDate.
                1 -> CalendarDialog(context) { draft, _ ->
                    if (pickDate.year != draft.year || pickDate.monthOfYear != draft.monthOfYear ||
                        pickDate.dayOfMonth != draft.dayOfMonth
                    ) {
                        viewModel.setDate(draft)
                    }
                }.setStartInDayMode(false).setHeaderHidden(true).setDisplayedDate(pickDate)
                    .show()
                // Mode 0 opens in day mode but compares only year and month. Picking another day
                // in the same month therefore does not change the date.
                0 -> CalendarDialog(context) { draft, _ ->
                    if (pickDate.year != draft.year || pickDate.monthOfYear != draft.monthOfYear) {
                        viewModel.setDate(draft)
                    }
                }.setStartInDayMode(true).setHeaderHidden(true).setDisplayedDate(pickDate)
                    .show()
            }
        })
    }

    override fun setupNavigation() {
        // Logs an analytics action by item type: the BlankFilterItem types count as abnormal, the
        // PercentFilterItem types as schedule, and anything else as attendance. The record dialog
        // then opens for every item.
        viewModel.objectLive.observe(this, EventObserver {
            when (it) {
                is BlankFilterItem64, is BlankFilterItem63, is BlankFilterItem61, is BlankFilterItem62, is BlankFilterItem65 -> Analysis.MyAttTracker.log(
                    Analysis.MyAtt.Action.Unnormal
                )
                is PercentFilterItem1, is PercentFilterItem4, is PercentFilterItem3, is PercentFilterItem9, is PercentFilterItem2, is PercentFilterItem0 -> Analysis.MyAttTracker.log(
                    Analysis.MyAtt.Action.Schedule
                )
                else -> Analysis.MyAttTracker.log(Analysis.MyAtt.Action.Attendance)
            }
            WorkHistoryRecordDialogFragment(
                viewModel.selectedDate, it, viewModel.attendanceList, viewModel.staff, viewModel.userState, true
            ).let { dialog -> dialog.show(childFragmentManager, dialog.tag) }
        })
        // The payload is cast to AttendanceData, so any other type throws ClassCastException. The
        // schedule dialog shows only while the fragment has a context.
        viewModel.editLive.observe(this, EventObserver {
            (it as AttendanceData).also { data ->
                context?.also {
                    ScheduleInfoDialog(
                        requireContext(),
                        data.SCH_DATE,
                        data.SCH_ATTENDANCE_TIME,
                        data.SCH_QUITTING_TIME,
                        data.QUITTING_TIME,
                        data.EARLY_REASON
                    ).show()
                }
            }
        })
        viewModel.selectedLive.observe(this, EventObserver {
            it?.run {
                // Items without a schedule date open nothing.
                val attendanceDate = (it as AttendanceData).SCH_DATE ?: return@run
                // Days after the current server time have no trace to show
                if (attendanceDate.parseDateTime()?.isAfter(ServerTimeSync.getNow()) != true) {
                    Analysis.MyAttTracker.log(Analysis.MyAtt.Action.DetailSelect)
                    AppUtils.showFragmentIfAbsent(
                        childFragmentManager,
                        AttendanceTraceDialogFragment.newInstanceWithUser(
                            attendanceDate,
                            viewModel.staff.toUser()
                        )
                    )
                }
            }
        })
        // Observed directly rather than through EventObserver, so LiveData delivers the latest
        // value again each time a new view lifecycle starts observing.
        viewModel.refreshLive.observe(viewLifecycleOwner) {
            Analysis.MyAttTracker.log(Analysis.MyAtt.Action.Email)
            AppUtils.showDialogIfAbsent(childFragmentManager, ExportAttendanceFragment.getEmptyInstance(null))
        }
        // The help sheet can only be closed through the dialog itself, because cancelable is
        // false.
        viewModel.weekTriggerLive.observe(viewLifecycleOwner) {
            ComposeConfirmDialog(
                requireActivity(),
                cancelable = false,
                content = { AttendanceRateHelpSheet() }
            ).show()
        }
        viewModel.dayTriggerLive.observe(viewLifecycleOwner) {
            // Same as the weekly help dialog, except for an extra positional false argument and
            // the abnormal-attendance sheet.
            ComposeConfirmDialog(
                requireActivity(),
                false,
                cancelable = false,
                content = { AttendanceAbnormalHelpSheet() }
            ).show()
        }
    }
}
