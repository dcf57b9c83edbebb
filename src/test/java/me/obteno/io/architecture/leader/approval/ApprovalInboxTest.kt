package me.obteno.io.architecture.leader.approval

import android.widget.EditText
import android.widget.TextView
import app.binding.ApprovalV2Binding
import me.obteno.io.StartChain
import me.obteno.io.architecture.approvalV2.ApprovalV2Activity
import me.obteno.io.architecture.approvalV2.ApprovalV2Fragment
import me.obteno.io.architecture.approvalV2.adapter.ApprovalV2Adapter
import me.obteno.io.architecture.approvalV2.history.ApprovalHistoryFragment
import me.obteno.io.architecture.leader.approval.ApprovalScreens.approvalTab
import me.obteno.io.architecture.leader.approval.ApprovalScreens.holder
import me.obteno.io.architecture.leader.approval.ApprovalScreens.open
import me.obteno.io.architecture.leader.approval.ApprovalScreens.rows
import me.obteno.io.cps.R
import me.obteno.io.data.AppNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The leader's approval inbox: the manager's Approval tab counts the staff member's
 * waiting leave and overtime requests (seed-approval.json); in a menu's list the leader checks
 * requests and approves or rejects them, and what was processed leaves the list for the history.
 */
@RunWith(RobolectricTestRunner::class)
// A tall screen: the Approval tab lists every menu row at once.
@Config(qualifiers = "h1200dp")
class ApprovalInboxTest {

    @Test
    fun approvedLeaveLeavesTheInboxForTheHistory() {
        StartChain().use { chain ->
            val (main, tab) = approvalTab(chain)
            val leave = main.getString(R.string.leave)
            assertTrue("rows: ${rows(tab.requireView()).map { it.first }}", chain.waitFor { rows(tab.requireView()).any { it.first == listOf(leave, "2") } })
            val overTime = main.getString(R.string.overTime)
            assertTrue("rows: ${rows(tab.requireView()).map { it.first }}", rows(tab.requireView()).any { it.first == listOf(overTime, "2") })

            // The Leave row opens the leave list, newest first.
            rows(tab.requireView()).first { it.first.first() == leave }.second()
            val screen = open(chain, ApprovalV2Activity::class.java)
            val list = screen.supportFragmentManager.fragments.filterIsInstance<ApprovalV2Fragment>().single()
            assertTrue(chain.waitFor { list.viewModel.pagedData.value?.size == 2 })
            assertEquals(listOf("AP0002", "AP0001"), list.viewModel.pagedData.value!!.map { it.REQUEST_ID })

            // Check mode, the first row checked, approve: it leaves the list.
            val binding = list.viewDataBinding as ApprovalV2Binding
            binding.badgeView.performClick()
            holder<ApprovalV2Adapter.ItemViewHolder>(binding.recyclerView, 0).binding.card.performClick()
            binding.titleView.performClick()
            assertTrue(chain.waitFor { list.viewModel.pagedData.value?.map { it.REQUEST_ID } == listOf("AP0001") })
            chain.screen(screen)

            // The leader's leave history (the navigator the leave reminder list opens it with) holds it.
            AppNavigator.openLeaderApprovalHistory(main, 3, 0)
            val historyScreen = open(chain, ApprovalV2Activity::class.java)
            val history = historyScreen.supportFragmentManager.fragments.filterIsInstance<ApprovalHistoryFragment>().single()
            assertTrue(chain.waitFor { history.viewModel.data.value?.map { it.REQUEST_ID } == listOf("AP0002", "AP0005") })
            chain.screen(historyScreen)
        }
    }

    @Test
    fun overtimeIsRejectedOnlyWithAReason() {
        StartChain().use { chain ->
            val (main, tab) = approvalTab(chain)
            val overTime = main.getString(R.string.overTime)
            assertTrue("rows: ${rows(tab.requireView()).map { it.first }}", chain.waitFor { rows(tab.requireView()).any { it.first.firstOrNull() == overTime } })
            rows(tab.requireView()).first { it.first.first() == overTime }.second()
            val screen = open(chain, ApprovalV2Activity::class.java)
            val list = screen.supportFragmentManager.fragments.filterIsInstance<ApprovalV2Fragment>().single()
            assertTrue(chain.waitFor { list.viewModel.pagedData.value?.map { it.REQUEST_ID } == listOf("AP0004", "AP0003") })

            val binding = list.viewDataBinding as ApprovalV2Binding
            binding.badgeView.performClick()
            holder<ApprovalV2Adapter.ItemViewHolder>(binding.recyclerView, 1).binding.card.performClick()
            // Reject asks for the reason: a blank one can't be confirmed.
            binding.subtitleView.performClick()
            chain.idle()
            val dialog = ShadowDialog.getLatestDialog()
            val input = dialog.findViewById<EditText>(R.id.dialogInput)
            val confirm = dialog.findViewById<TextView>(R.id.dialogConfirm)
            input.setText("   ")
            assertFalse(confirm.isEnabled)
            assertEquals(2, list.viewModel.pagedData.value!!.size)

            input.setText("Not needed this week")
            assertTrue(confirm.isEnabled)
            confirm.performClick()
            assertTrue(chain.waitFor { list.viewModel.pagedData.value?.map { it.REQUEST_ID } == listOf("AP0004") })
            // The app's toasts are views of their own (IOToast): the text is the view's.
            assertEquals(main.getString(R.string.approval_rejected), ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toastText)?.text?.toString())
        }
    }
}
