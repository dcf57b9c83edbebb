package me.obteno.io.architecture.leader.approval

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import app.binding.ApprovalV2Binding
import app.binding.LeaderMainBinding
import me.obteno.io.StartChain
import me.obteno.io.activity.main.MainActivity
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.approvalV2.ApprovalV2Activity
import me.obteno.io.architecture.approvalV2.ApprovalV2Fragment
import me.obteno.io.architecture.approvalV2.adapter.ApprovalV2Adapter
import me.obteno.io.architecture.approvalV2.history.ApprovalHistoryFragment
import me.obteno.io.architecture.leader.LeaderFragment
import me.obteno.io.cps.R
import me.obteno.io.data.AppNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Issue 23, the leader's approval inbox: the manager's Approval tab counts the staff member's
 * waiting leave and overtime requests (seed-approval.json); the leave list lists them, one is
 * approved in check mode and leaves the list for the history.
 */
@RunWith(RobolectricTestRunner::class)
class ApprovalInboxTest {

    @Test
    fun approvedLeaveLeavesTheInboxForTheHistory() {
        StartChain().use { chain ->
            val account = chain.launch(stopAt = { it is AccountActivity }) as AccountActivity
            val main = chain.signIn(account, "manager@example.com", "manager-pass-1") as MainActivity
            val leader = main.supportFragmentManager.fragments.filterIsInstance<LeaderFragment>().single()
            (leader.viewDataBinding as LeaderMainBinding).bottomNav.selectedItemId = R.id.leaderApprovalTab
            chain.idle()
            val tab = leader.childFragmentManager.findFragmentByTag("1") as LeaderApprovalFragment
            val leaveTitle = main.getString(R.string.leave)
            val overTimeTitle = main.getString(R.string.overTime)
            assertTrue(chain.waitFor { rows(tab.requireView()).any { it.first == listOf(leaveTitle, "2") } })
            assertTrue("rows: ${rows(tab.requireView()).map { it.first }}",
                rows(tab.requireView()).any { it.first == listOf(overTimeTitle, "2") })

            // The Leave row opens the leave list.
            rows(tab.requireView()).first { it.first.first() == leaveTitle }.second()
            val inbox = open(chain, ApprovalV2Activity::class.java)
            val list = inbox.supportFragmentManager.fragments.filterIsInstance<ApprovalV2Fragment>().single()
            assertTrue(chain.waitFor { list.viewModel.pagedData.value?.size == 2 })
            assertEquals(listOf("AP0002", "AP0001"), list.viewModel.pagedData.value!!.map { it.REQUEST_ID })
            chain.screen(inbox)

            // Check mode, the first row checked, approve.
            val binding = list.viewDataBinding as ApprovalV2Binding
            binding.badgeView.performClick()
            chain.idle()
            (binding.recyclerView.findViewHolderForAdapterPosition(0) as ApprovalV2Adapter.ItemViewHolder).binding.card.performClick()
            binding.titleView.performClick()
            assertTrue(chain.waitFor { list.viewModel.pagedData.value?.map { it.REQUEST_ID } == listOf("AP0001") })
            chain.screen(inbox)

            // The leave history (the navigator the leave reminder list opens its history with).
            AppNavigator.openLeaderApprovalHistory(main, 3, 0)
            val historyScreen = open(chain, ApprovalV2Activity::class.java)
            val history = historyScreen.supportFragmentManager.fragments.filterIsInstance<ApprovalHistoryFragment>().single()
            assertTrue(chain.waitFor { history.viewModel.data.value?.map { it.REQUEST_ID }?.contains("AP0002") == true })
            chain.screen(historyScreen)
        }
    }

    /** The activity the app started last, created as the system would. */
    private fun <T : FragmentActivity> open(chain: StartChain, type: Class<T>): T {
        val intent: Intent = generateSequence { chain.nextStarted(5_000) }.first { it.component?.className == type.name }
        return Robolectric.buildActivity(type, intent).setup().get().also { chain.screen(it) }
    }

    /** The clickable rows of a compose screen: the texts of each, and its click. */
    private fun rows(view: View): List<Pair<List<String>, () -> Unit>> {
        val root = composeRoot(view) ?: return emptyList()
        val out = mutableListOf<Pair<List<String>, () -> Unit>>()
        fun walk(node: SemanticsNode) {
            val click = node.config.getOrNull(SemanticsActions.OnClick)?.action
            if (click != null) out += texts(node) to { click(); Unit }
            node.children.forEach { walk(it) }
        }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }

    private fun texts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + node.children.flatMap { texts(it) }

    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }
}
