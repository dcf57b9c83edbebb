package me.obteno.io.architecture.users.detail.leave

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.UserLeaveBinding
import app.leave3.LeaveMainLeave
import app.text.AppUtils
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.architecture.common.dialog.DateSelectDialog
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import me.obteno.io.architecture.leave.detail.LeaveTypeDetailDialogFragment
import me.obteno.io.cps.R
import org.joda.time.DateTime

/**
 * The member detail's leave tab: the member's leave types for a year (UserLeaveViewModel). A type
 * opens its detail as the leader reads it (LeaveTypeDetailDialogFragment with the member's id);
 * a change made there reloads the year.
 */
@AndroidEntryPoint(KotlinBaseFragment::class)
class UserLeaveFragment :
    Hilt_UserLeaveFragment<UserLeaveBinding, UserLeaveViewModel>(UserLeaveViewModel::class.java) {

    lateinit var adapter: UserLeaveAdapter

    override fun getFragmentId(): Int = R.layout.zz_user_leave

    override fun setupToolbar() {}

    override fun setupNavigation() {
        viewModel.yearPickEvent.observe(viewLifecycleOwner) { year -> openYearPicker(year) }
    }

    override fun setupAdapter() {
        adapter = UserLeaveAdapter { item -> if (item is LeaveMainLeave) openLeaveType(item) }
        // IRecyclerView has a public field named layoutManager, which the Kotlin property would set.
        viewDataBinding.recyclerView.setLayoutManager(LinearLayoutManager(context))
        viewDataBinding.recyclerView.adapter = adapter
    }

    override fun setupLayout() {
        viewModel.fourth.observe(viewLifecycleOwner) { event ->
            if (event.peekContent() == false) viewDataBinding.refreshLayout.isRefreshing = false
        }
    }

    private fun openLeaveType(item: LeaveMainLeave) {
        AppUtils.showFragmentIfAbsent(
            childFragmentManager,
            LeaveTypeDetailDialogFragment.newInstance(item.item, viewModel.userId, true, viewModel.year) { changed ->
                if (changed) viewModel.reload()
            }
        )
    }

    private fun openYearPicker(year: Int) {
        val item = DateSelectDialog.DateItem(DateSelectDialog.TYPE.YEAR)
        item.startDate = DateTime(year, 1, 1, 0, 0)
        DateSelectDialog(requireContext(), listOf(item), 0) { selected ->
            selected.startDate?.let { viewModel.selectYear(it.year) }
        }.show()
    }

    companion object {
        fun newInstance(userId: String): UserLeaveFragment {
            return UserLeaveFragment().apply {
                arguments = Bundle().apply { putString("EXTRA_KEY_USER_ID", userId) }
            }
        }
    }
}
