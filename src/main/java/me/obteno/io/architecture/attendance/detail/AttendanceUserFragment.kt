/*
 * Lists staff attendance for one date and one filter item in a recycler driven by
 * AttendanceUserViewModel. setupAdapter builds the adapter from the binding's view model and hands
 * it the date. setupLayout then requests data and observes the empty-state and network-state
 * streams. setupNavigation routes the view model's selection, edit and delete events to the
 * attendance, schedule-info and trace dialogs. adapter must be assigned before the first
 * network-state event, because onResultChanged uses it.
 */
package me.obteno.io.architecture.attendance.detail

import adapters.AttendanceUserAdapter
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import app.attendance.AttendanceFragment
import dagger.hilt.android.AndroidEntryPoint
import app.binding.AttendanceDetailBinding
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import filter.items.FilterItem
import me.obteno.io.architecture.common.dialog.ScheduleInfoDialog
import me.obteno.io.architecture.ext.toUser
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.architecture.staff.home.attendacne.trace.AttendanceTraceDialogFragment
import me.obteno.io.data.FragmentIds
import me.obteno.io.net.data.StaffLegacy
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.ui.util.IOToast
import org.joda.time.DateTime
import app.resources2.StringIds
import app.text.AppUtils
import me.obteno.io.cps.R

/**
 * withBottomMargin is true only when the page belongs to a grouped dialog; a null item means no
 * data is requested.
 */
@AndroidEntryPoint(KotlinBaseFragment::class)
class AttendanceUserFragment(
    val dateTime: DateTime,
    val item: FilterItem?,
    val withBottomMargin: Boolean = false
) :
    Hilt_AttendanceUserFragment<AttendanceDetailBinding, AttendanceUserViewModel>(AttendanceUserViewModel::class.java) {
    /**
     * Uses the current server time and no item, so setupLayout never calls refresh for such an
     * instance.
     */
    constructor() : this(ServerTimeSync.getNow(), null)

    /**
     * Assigned only when the binding holds a view model; otherwise any access in onResultChanged
     * throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: AttendanceUserAdapter

    override fun getFragmentId(): Int {
        return FragmentIds.ATTENDANCE_USER;
    }

    override fun setupToolbar() {
    }

    override fun setupAdapter() {
        val viewModel = viewDataBinding.viewModel
        if (viewModel != null) {
            adapter =
                AttendanceUserAdapter(requireContext(), viewModel)
            val recycler = this.viewDataBinding.recycler
            recycler.adapter = adapter
            // The image serves as the recycler's scroll-to-top button, and clicking it fully
            // expands the app bar with animation.
            viewDataBinding.recycler.setTopButton(viewDataBinding.image)
            viewDataBinding.recycler.setTopButtonClickListener { v -> expandAppBar(v) }
            viewModel.setDate(dateTime)
        }
    }

    override fun setupLayout() {
        item?.let {
            // Data is requested only for a non-null item; the date was passed to the view model in
            // setupAdapter.
            viewModel.refresh(it)
        }
        viewModel.second.observe(this, EventObserver<Boolean> {
            updateEmptyState(it)
        })
        viewModel.first.observe(this, EventObserver<NetworkState> {
            onResultChanged(it)
        })
        if (withBottomMargin) {
            // The cast requires the image's parent to be a FrameLayout; 120 is assigned directly,
            // so it is in pixels, not dp.
            val params = viewDataBinding.image.layoutParams as FrameLayout.LayoutParams
            params.bottomMargin = 120
            viewDataBinding.image.layoutParams = params
        }
    }

    override fun setupNavigation() {
        viewModel.selectedItemLive.observe(this, EventObserver<StaffLegacy> {
            openUserDialog(it)
        })
        viewModel.editItemLive.observe(this, EventObserver<StaffLegacy> {
            showDetailDialog(it)
        })
        viewModel.deleteItemLive.observe(this, EventObserver<UserLegacy> {
            showTraceDialog(it)
        })
    }

    private fun showTraceDialog(user: UserLegacy) {
        AppUtils.showFragmentIfAbsent(
            childFragmentManager,
            AttendanceTraceDialogFragment.newInstanceWithUser(
                DateTimeUtils.formatIsoDate(dateTime), user.toUser()
            )
        )
    }

    private fun expandAppBar(view: View) {
        viewDataBinding.appBar.setExpanded(true, true)
    }

    private fun updateEmptyState(isEmpty: Boolean) {
        // The recycler and leftPanel are always toggled opposite each other; true shows the
        // recycler.
        if (isEmpty) {
            viewDataBinding.recycler.visibility = View.VISIBLE
            viewDataBinding.leftPanel.visibility = View.GONE
        } else {
            viewDataBinding.recycler.visibility = View.GONE
            viewDataBinding.leftPanel.visibility = View.VISIBLE
        }
    }

    private fun onResultChanged(it: NetworkState) {
        // Every status reaches the adapter; only FAILED also swaps the recycler for leftPanel and
        // shows a toast.
        adapter.setLoadState(it)
        when (it.status) {
            Status.FAILED -> {
                viewDataBinding.recycler.visibility = View.GONE
                viewDataBinding.leftPanel.visibility = View.VISIBLE
                IOToast.makeFromText(context, getString(R.string.load_failed)).show()
            }
            else -> {
            }
        }
    }

    private fun openUserDialog(it: StaffLegacy) {
        val bundle = Bundle()
        // The date is the staff row's SCH_DATE parsed as an ISO date, not this fragment's
        // dateTime.
        bundle.putSerializable("EXTRA_KEY_USER_DATA", it.UserId)
        bundle.putSerializable(
            "EXTRA_KEY_DATE",
            DateTimeUtils.parseDate(it.SCH_DATE, DateTimeUtils.ISO_DATE)
        )
        AppUtils.showDialogIfAbsent(
            childFragmentManager,
            AttendanceFragment.newInstance(bundle)
        )
    }

    private fun showDetailDialog(staff: StaffLegacy) {
        // Without an attached context no dialog is shown; the schedule values are passed exactly
        // as they appear on the staff row.
        context?.let {
            val descDialog =
                ScheduleInfoDialog(
                    it,
                    staff.SCH_DATE,
                    staff.SCH_ATTENDANCE_TIME,
                    staff.SCH_QUITTING_TIME,
                    staff.workingHoursEnd,
                    staff.EARLY_REASON
                )
            descDialog.show()
        }
    }

}
