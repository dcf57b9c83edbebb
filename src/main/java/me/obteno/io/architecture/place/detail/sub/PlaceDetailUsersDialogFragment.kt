/*
 * Shows a list of staff records in a dialog, with each row able to open one of three other
 * dialogs. The caller assigns `users`, and setupLayout hands that list to the view model. The
 * adapter binds its rows to the same view model. Row actions come back as three view model
 * streams, and setupNavigation routes each one to its own dialog. All child dialogs go through the
 * child fragment manager.
 */
package me.obteno.io.architecture.place.detail.sub

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import dagger.hilt.android.AndroidEntryPoint
import app.attendance.AttendanceFragment
import adapter.StaffBindingAdapter
import app.binding.PlaceDetailBinding
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import app.resources2.StringIds
import app.text.AppUtils
import me.obteno.io.architecture.common.dialog.ScheduleInfoDialog
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import me.obteno.io.architecture.staff.home.attendacne.trace.AttendanceTraceDialogFragment
import me.obteno.io.data.FragmentIds
import me.obteno.io.net.data.StaffLegacy
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.cps.R

/**
 * 打卡人員
 * */
@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class PlaceDetailUsersDialogFragment : Hilt_PlaceDetailUsersDialogFragment<PlaceDetailBinding, PlaceStaffViewModel>(PlaceStaffViewModel::class.java) {

    /** The base's view model: the users and their row events. */
    private val usersViewModel: PlaceStaffViewModel
        get() = viewModel

    /**
     * Assigned only in setupAdapter when a context is present; it binds rows to the view model so
     * row taps become view model events.
     */
    private lateinit var adapter: StaffBindingAdapter
    /**
     * This class reads it only in setupLayout, where null becomes an empty list, so assigning it
     * afterwards does not change the displayed rows.
     */
    var users: MutableList<StaffLegacy>? = null

    override fun getFragmentId(): Int {
        return FragmentIds.PLACE_DETAIL_USERS
    }

    override fun setupToolbar() {
        // The toolbar back button only dismisses this dialog; there is no other cleanup.
        viewDataBinding.toolBar.getBackBtn().setOnClickListener { onNavigationClick(it) }
        viewDataBinding.toolBar.setTitleText(getString(R.string.place_detail_users_title))
    }

    override fun setupAdapter() {
        // Without a context, no adapter is created and the list stays unbound.
        context?.let {
            adapter = StaffBindingAdapter(it, usersViewModel)
            viewDataBinding.recyclerView.setAdapter(adapter)
            // The image view acts as the list's top button, and tapping it expands the app bar
            // with animation.
            viewDataBinding.recyclerView.setTopButton(viewDataBinding.imageView)
            viewDataBinding.recyclerView.setTopButtonClickListener { view: View -> expandAppBar(view) }
        }
    }

    override fun setupLayout() {
        usersViewModel.setUsers(users.orEmpty())
    }

    override fun setupNavigation() {
        // Edit target opens the attendance screen for that user and schedule date, detail opens
        // the schedule info dialog, and delete target opens today's attendance trace for that
        // user.
        usersViewModel.editTarget.observe(this, EventObserver { user: StaffLegacy -> showStaffDateDialog(user) })
        usersViewModel.detail.observe(this, EventObserver { user: StaffLegacy -> showAttendanceTimeDialog(user) })
        usersViewModel.deleteTarget.observe(this, EventObserver { user: StaffLegacy ->
            this.showAttendanceTrace(
                user
            )
        })
    }

    private fun onNavigationClick(view: View) {
        dismiss()
    }

    private fun expandAppBar(view: View) {
        viewDataBinding.appBar.setExpanded(true, true)
    }

    private fun showStaffDateDialog(it: StaffLegacy) {
        val args = Bundle()
        args.putSerializable("EXTRA_KEY_USER_DATA", it.UserId)
        // SCH_DATE is parsed with the ISO date pattern before it goes into the bundle, so the
        // attendance screen receives a parsed date rather than the raw string.
        args.putSerializable("EXTRA_KEY_DATE", DateTimeUtils.parseDate(it.SCH_DATE, DateTimeUtils.ISO_DATE))
        val f: DialogFragment = AttendanceFragment.newInstance(args)
        AppUtils.showDialogIfAbsent(childFragmentManager, f)
    }

    private fun showAttendanceTimeDialog(it: StaffLegacy) {
        // requireContext inside is reached only after the context null check has passed.
        context?.let { _ ->
            ScheduleInfoDialog(
                requireContext(),
                it.SCH_DATE, it.SCH_ATTENDANCE_TIME, it.SCH_QUITTING_TIME, it.workingHoursEnd, it.EARLY_REASON
            ).show()
        }
    }

    private fun showAttendanceTrace(it: UserLegacy) {
        // The trace uses the server-synchronised current day, formatted yyyy-MM-dd, not the row's
        // schedule date.
        val today = ServerTimeSync.getNow()
        AppUtils.showFragmentIfAbsent(
            childFragmentManager, AttendanceTraceDialogFragment.newInstance(
                today.toString("yyyy-MM-dd"),
                it.UserId
            )
        )
    }
}
