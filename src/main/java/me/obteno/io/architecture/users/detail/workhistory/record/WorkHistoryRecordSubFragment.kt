/*
 * Lists a user's attendance records in a RecyclerView and turns taps on them into dialogs.
 * setupAdapter builds an AttendanceAdapter from the binding's view model. setupLayout filters the
 * passed histories by the chosen schedule when there is one, and subscribes to visibility and
 * load-state events. setupNavigation maps three view-model event streams to three dialogs.
 * handleStatus uses the adapter, so setupAdapter must have assigned it before any load-state event
 * arrives.
 */
package me.obteno.io.architecture.users.detail.workhistory.record

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import app.attendance.AttendanceFragment
import app.binding.WorkHistoryRecordBinding
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import app.resources2.StringIds
import app.text.AppUtils
import attendance.adapter.AttendanceAdapter
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import filter.items.FilterItem
import me.obteno.io.architecture.common.dialog.ScheduleInfoDialog
import me.obteno.io.architecture.ext.toUser
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.architecture.staff.home.attendacne.trace.AttendanceTraceDialogFragment
import me.obteno.io.data.FragmentIds
import me.obteno.io.shared.attendance.AttendanceData
import me.obteno.io.shared.attendance.IContentData
import me.obteno.io.shared.attendance.UserState
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.ui.util.IOToast
import org.joda.time.DateTime
import util2.parseDateTime
import me.obteno.io.cps.R

/**
 * Most constructor arguments feed later steps: histories and workSchedule go to filterHistories,
 * user supplies the managed flag and the trace user, and isReadOnly goes to the adapter.
 */
@StabilityInferred(parameters = 0)
@AndroidEntryPoint(KotlinBaseFragment::class)
class WorkHistoryRecordSubFragment(
    private val dateTime: DateTime,
    private val workSchedule: FilterItem?,
    private val histories: ArrayList<AttendanceData>,
    private val user: UserLegacy,
    private val userState: UserState?,
    private val adjustBottomMargin: Boolean,
    private val isReadOnly: Boolean,
) : Hilt_WorkHistoryRecordSubFragment<WorkHistoryRecordBinding, WorkHistoryViewModel>(WorkHistoryViewModel::class.java) {

    override fun getFragmentId(): Int = FragmentIds.WORK_HISTORY_RECORD

    /**
     * Assigned only in setupAdapter and read by handleStatus.
     */
    lateinit var adapter: AttendanceAdapter

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun setupToolbar() {
    }

    override fun setupAdapter() {

        val binding = viewDataBinding as WorkHistoryRecordBinding

        val mModel = binding.viewModel
        // Without a view model on the binding or an attached context, no adapter is built and the
        // field stays unassigned.
        if (mModel == null || context == null) {
            return
        }

        val adapter =
            AttendanceAdapter(mModel, AppUtils.isStringOne(user.IS_MANAGED), isReadOnly)

        this.adapter = adapter
        val recyclerView = binding.recordList
        recyclerView.setAdapter(adapter)
        // The icon image acts as the list's top button, and clicking it expands the app bar
        // through expandAppBar.
        recyclerView.setTopButton(binding.iconImage)
        recyclerView.setTopButtonClickListener { expandAppBar(it) }

    }

    private fun expandAppBar(view: View) {
        (viewDataBinding as WorkHistoryRecordBinding).appBar.setExpanded(true, true)
    }

    override fun setupLayout() {
        // Without a schedule, the passed histories are never handed to the view model here.
        if (workSchedule != null) {
            viewModel.filterHistories(workSchedule, histories)
        }

        // second carries a Boolean: true shows the list and false shows the content layout.
        viewModel.second.observe(this, EventObserver {
            toggleContentVisibility(it)
        })

        viewModel.first.observe(this, EventObserver {
            handleStatus(it)
        })

        if (adjustBottomMargin) {
            val binding = viewDataBinding as WorkHistoryRecordBinding

            // The cast assumes iconImage sits in a FrameLayout, and the 120 is in pixels because
            // layout params hold pixel values.
            val params = binding.iconImage.layoutParams as FrameLayout.LayoutParams
            params.bottomMargin = 120
            binding.iconImage.layoutParams = params
        }
    }

    override fun setupNavigation() {
        // Each stream opens one dialog: detail events open AttendanceFragment, retry events open
        // the schedule info dialog, and click events open the trace dialog.
        viewModel.detailEvents.observe(this, EventObserver(::openAttendanceDetail))

        viewModel.retryEvents.observe(this, EventObserver(::showTimeDetailDialog))

        viewModel.clickEvents.observe(this, EventObserver(::showAttendanceTrace))

    }

    private fun showAttendanceTrace(it: IContentData) {

        // The item is cast to AttendanceData, and a null SCH_DATE means nothing is shown.
        val sch_date = (it as AttendanceData).SCH_DATE

        if (sch_date != null) {
            // A date that fails to parse gives null and is treated like a past date, so the trace
            // still opens.
            val now = sch_date.parseDateTime()

            // No trace exists yet for a schedule date that lies in the future.
            if (now != null && now.isAfter(ServerTimeSync.getNow())) {
                return
            }

            AppUtils.showFragmentIfAbsent(
                childFragmentManager,
                AttendanceTraceDialogFragment.newInstanceWithUser(
                    sch_date,
                    user.toUser(),
                )
            )
        }
    }

    private fun showTimeDetailDialog(it: IContentData) {
        val data = it as AttendanceData
        // This check comes before requireContext, which throws when the fragment is detached.
        if (context == null) {
            return
        }

        ScheduleInfoDialog(
            requireContext(),
            data.SCH_DATE,
            data.SCH_ATTENDANCE_TIME,
            data.SCH_QUITTING_TIME,
            data.QUITTING_TIME,
            data.EARLY_REASON
        ).show()
    }

    private fun openAttendanceDetail(it: IContentData) {
        val data = it as AttendanceData
        val bundle = Bundle()
        // The user id and the SCH_DATE parsed with the ISO_DATE format are passed as the bundle
        // given to AttendanceFragment.newInstance.
        bundle.putSerializable("EXTRA_KEY_USER_DATA", data.UserId)
        bundle.putSerializable(
            "EXTRA_KEY_DATE",
            DateTimeUtils.parseDate(data.SCH_DATE, DateTimeUtils.ISO_DATE)
        )

        val fragment = AttendanceFragment.newInstance(bundle)

        AppUtils.showDialogIfAbsent(childFragmentManager, fragment)
    }

    private fun toggleContentVisibility(visible: Boolean) {
        val binding = viewDataBinding as WorkHistoryRecordBinding
        // Exactly one of the list and the content layout stays visible.
        if (visible) {
            binding.recordList.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.GONE
        } else {
            binding.recordList.visibility = View.GONE
            binding.contentLayout.visibility = View.VISIBLE
        }
    }

    private fun handleStatus(it: NetworkState) {
        adapter.setLoadState(it)
        // A failure forces the same state as toggleContentVisibility(false) and adds a toast,
        // while other statuses only reach the adapter.
        if (it.status == Status.FAILED) {
            val binding = viewDataBinding as WorkHistoryRecordBinding
            binding.recordList.visibility = View.GONE
            binding.contentLayout.visibility = View.VISIBLE
            IOToast.makeFromText(
                context,
                getString(R.string.load_failed)
            ).show()
        }

    }

}
