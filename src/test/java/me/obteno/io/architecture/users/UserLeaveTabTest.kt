package me.obteno.io.architecture.users

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.paging.PagingSource
import app.binding.CardItemBinding2
import app.leave3.LeaveMainLeave
import kotlinx.coroutines.runBlocking
import me.obteno.data.network.repository.UserRemoteRepository
import me.obteno.data.network.repository.remote.UserRemoteDataSource
import me.obteno.domain.usecase.user.GetUsers
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.leave.detail.LeaveTypeDetailDialogFragment
import me.obteno.io.architecture.users.detail.UserDetailActivity
import me.obteno.io.architecture.users.detail.leave.UserLeaveFragment
import me.obteno.io.cps.R
import me.obteno.io.data.AppNavigator
import me.obteno.io.net.NET
import me.obteno.io.net.data.StaffLegacy
import me.obteno.io.shared.user.User
import me.obteno.io.shared.user.UserLegacy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The member detail's leave tab. The manager opens Staff Kim's detail on the leave tab's
 * index (1), as the leave history's rows do (AppNavigator.openUserDetailAtTab); the tab
 * (UserLeaveFragment over UserLeaveViewModel, rows OtherUsageViewHolder / CardItemBinding2) lists
 * Staff Kim's leave types of the year as the backend answers a leader's summary for her USER_ID
 * (annual and sick leave, where the manager has annual leave only) with the days she used; the type
 * filter keeps the sick leave only; a type opens its detail for her; the previous year has none.
 */
@RunWith(RobolectricTestRunner::class)
class UserLeaveTabTest {

    @Test
    fun theLeaveTabListsTheMembersLeave() {
        StartChain().use { chain ->
            val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
            assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "manager@example.com", "manager-pass-1"))
            val kim = working().single { it.userName == "Staff Kim" }

            AppNavigator.openUserDetailAtTab(account, StaffLegacy(UserLegacy(kim)), 1)
            val started = shadowOf(account).nextStartedActivity
            assertEquals(UserDetailActivity::class.java.name, started.component?.className)
            val detail = Robolectric.buildActivity(UserDetailActivity::class.java, started).setup().get()
            assertTrue("the tabs", chain.waitFor { detail.binding.pager.adapter != null })
            chain.idle()
            assertEquals(1, detail.binding.pager.currentItem)
            assertTrue("the leave tab is selected", detail.binding.contentLayout.getChildAt(1).isSelected)
            val tab = detail.supportFragmentManager.fragments.filterIsInstance<UserLeaveFragment>().single()
            val binding = tab.viewDataBinding

            // Staff Kim's types of the year, with her two approved past days of annual leave.
            assertTrue("the member's leave", chain.waitFor { rows(tab).size == 2 })
            assertEquals(listOf("Annual leave", "Sick leave"), rows(tab).map { it.leaveTypeName })
            assertEquals(2f, rows(tab).single { it.leaveTypeName == "Annual leave" }.item.USAGE_DAYS)
            assertEquals(tab.getString(R.string.leave_usage_days, "2"), binding.startView.text.toString())
            val year = tab.viewModel.year
            assertEquals(year.toString(), binding.titleView.text.toString())

            // The type filter.
            binding.reasonEdit.setText("sick")
            assertTrue("filtered", chain.waitFor { rows(tab).map { it.leaveTypeName } == listOf("Sick leave") })
            binding.reasonEdit.setText("")
            assertTrue("unfiltered", chain.waitFor { rows(tab).size == 2 })

            // A tapped type opens its detail for the member, as a leader reads it.
            assertTrue("the rows are drawn", chain.waitFor { layout(tab); row(tab, 0) != null })
            row(tab, 0)!!.mRoot.performClick()
            chain.idle()
            val typeDetail = tab.childFragmentManager.fragments.filterIsInstance<LeaveTypeDetailDialogFragment>().single()
            assertEquals(kim.userId, typeDetail.requireArguments().getString("EXTRA_KEY_USER_ID"))
            assertTrue(typeDetail.requireArguments().getBoolean("EXTRA_KEY_FROM_LEADER"))
            typeDetail.dismissNow()

            // The previous year: no leave.
            binding.prevButton.performClick()
            assertTrue("the previous year", chain.waitFor { rows(tab).isEmpty() })
            assertEquals((year - 1).toString(), binding.titleView.text.toString())
            assertEquals(tab.getString(R.string.leave_usage_days, "0"), binding.startView.text.toString())
        }
    }

    private fun rows(tab: UserLeaveFragment): List<LeaveMainLeave> = tab.adapter.currentList

    /** Robolectric draws no frames: the list is measured and laid out here, as UsersListTest does. */
    private fun layout(tab: UserLeaveFragment) {
        val list = tab.viewDataBinding.recyclerView
        list.requestLayout()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
    }

    private fun row(tab: UserLeaveFragment, position: Int): CardItemBinding2? {
        val holder = tab.viewDataBinding.recyclerView.findViewHolderForAdapterPosition(position) ?: return null
        return DataBindingUtil.getBinding<CardItemBinding2>(holder.itemView)
    }

    private fun working(): List<User> = runBlocking {
        val page = UsersPagingSource(GetUsers(UserRemoteRepository(UserRemoteDataSource())), null, null, null, false, null)
            .load(PagingSource.LoadParams.Refresh(null, 50, false))
        (page as PagingSource.LoadResult.Page).data
    }
}
