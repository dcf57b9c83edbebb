package me.obteno.io.architecture.approvalV2.workplace

import android.app.Activity
import me.obteno.io.StartChain
import me.obteno.io.architecture.approvalV2.ApprovalV2Activity
import me.obteno.io.architecture.approvalV2.ApprovalV2Fragment
import me.obteno.io.architecture.approvalV2.filter.ApprovalHistoryFilter
import me.obteno.io.architecture.approvalV2.adapter.ApprovalV2Adapter
import me.obteno.io.architecture.approvalV2.history.ApprovalHistoryFragment
import me.obteno.io.architecture.approvalV2.history.adapter.ApprovalHistoryAdapter
import me.obteno.io.architecture.common.view.IOSelectView
import me.obteno.io.architecture.leader.approval.ApprovalScreens.approvalTab
import me.obteno.io.architecture.leader.approval.ApprovalScreens.holder
import me.obteno.io.architecture.leader.approval.ApprovalScreens.open
import me.obteno.io.architecture.leader.approval.ApprovalScreens.rows
import me.obteno.io.architecture.leader.approval.ApprovalScreens.settle
import me.obteno.io.architecture.leader.approval.ApprovalScreens.shown
import me.obteno.io.architecture.leader.approval.ApprovalScreens.tap
import app.binding.ApprovalHistoryBinding
import app.binding.ApprovalV2Binding
import com.google.gson.JsonObject
import me.obteno.io.cps.R
import me.obteno.io.data.AppNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/**
 * Workplace location approval: from the Approval tab's workplace list the leader opens a
 * staff member's location request, reads its summary, goes through the address, location and
 * picture checks and approves it; it then leaves the list for the leader's workplace history, whose
 * detail shows it. The request was sent with the detail address left empty: no row shows an empty
 * detail line.
 */
@RunWith(RobolectricTestRunner::class)
// A tall screen: the Approval tab lists every menu row at once.
@Config(qualifiers = "h1200dp")
class ApprovalWorkplaceTest {

    @Test
    fun locationRequestIsApprovedFromItsSummary() {
        StartChain().use { chain ->
            // The older request's detail address was left empty, as the request screen then sends it.
            val store = chain.server.store()
            synchronized(store) {
                @Suppress("UNCHECKED_CAST")
                (store.javaClass.getDeclaredField("approvals").apply { isAccessible = true }.get(store) as List<JsonObject>)
                    .single { it.get("APPROVAL_ID").asString == "AP0006" }.addProperty("ADDRESS_DETAIL", "")
            }
            val (main, tab) = approvalTab(chain)
            val title = main.getString(R.string.workplaceLocation)
            assertTrue("rows: ${rows(tab.requireView()).map { it.first }}", chain.waitFor { rows(tab.requireView()).any { it.first == listOf(title, "2") } })
            rows(tab.requireView()).first { it.first.first() == title }.second()
            val screen = open(chain, ApprovalV2Activity::class.java)
            val list = screen.supportFragmentManager.fragments.filterIsInstance<ApprovalV2Fragment>().single()
            assertTrue(chain.waitFor { list.viewModel.pagedData.value?.map { it.REQUEST_ID } == listOf("AP0007", "AP0006") })

            // The older request (the store moved next door) opens on its summary.
            val binding = list.viewDataBinding as ApprovalV2Binding
            holder<ApprovalV2Adapter.ItemViewHolder>(binding.recyclerView, 1).binding.card.performClick()
            val request = open(chain, ApprovalWorkplaceActivity::class.java)
            assertTrue(settle { "The store moved next door" in shown(request) })
            assertTrue(shown(request).toString(), "Gangnam Store(GN01)\n3 Teheran-ro, Gangnam-gu, Seoul" in shown(request))

            // Next from the summary, the address, location and picture checks, approve, confirm.
            for (step in listOf(R.string.buttonNext, R.string.next, R.string.buttonNext, R.string.approve, R.string.confirm)) {
                val label = main.getString(step)
                assertTrue("no $label in ${shown(request)}", settle { tap(request, label) })
            }
            assertTrue(settle { request.isFinishing })
            assertEquals(Activity.RESULT_OK, shadowOf(request).resultCode)

            // Opened again, the list holds the other request only.
            rows(tab.requireView()).first { it.first.first() == title }.second()
            val again = open(chain, ApprovalV2Activity::class.java)
            val list2 = again.supportFragmentManager.fragments.filterIsInstance<ApprovalV2Fragment>().single()
            assertTrue(chain.waitFor { list2.viewModel.pagedData.value?.map { it.REQUEST_ID } == listOf("AP0007") })

            // The workplace history's detail: the original and the requested workplace, both now
            // the new address, with no empty detail line.
            AppNavigator.openLeaderApprovalHistory(main, 4, 0)
            val history = open(chain, ApprovalV2Activity::class.java)
            val historyList = history.supportFragmentManager.fragments.filterIsInstance<ApprovalHistoryFragment>().single()
            assertTrue(chain.waitFor { historyList.viewModel.data.value?.map { it.REQUEST_ID } == listOf("AP0006") })
            holder<ApprovalHistoryAdapter.ItemViewHolder>((historyList.viewDataBinding as ApprovalHistoryBinding).recycler, 0).binding.card.performClick()
            val both = settle { shown(history).count { it == "Gangnam Store(GN01)\n3 Teheran-ro, Gangnam-gu, Seoul" } == 2 }
            assertTrue(shown(history).toString(), both)
        }
    }

    @Test
    fun aFilterTappedAfterTheFiltersShrankBelowTheSelectedOneIsApplied() {
        StartChain().use { chain ->
            val (main, _) = approvalTab(chain)
            AppNavigator.openLeaderApprovalHistory(main, 4, 0)
            val history = open(chain, ApprovalV2Activity::class.java)
            val historyList = history.supportFragmentManager.fragments.filterIsInstance<ApprovalHistoryFragment>().single()
            val selectView = (historyList.viewDataBinding as ApprovalHistoryBinding).selectView
            assertTrue(chain.waitFor { selectView.childCount == 3 })

            // Rejected (the last filter) tapped, the filters given again without it, then Approved tapped.
            selectView.getChildAt(2).performClick()
            selectView.populate(historyList.viewModel.selectItemsData.value!!.take(2), IOSelectView.Type.EQUAL)
            selectView.getChildAt(1).performClick()
            assertTrue(selectView.getChildAt(1).isSelected)
            assertEquals("41", ApprovalHistoryFilter.getInstance().filter)
        }
    }
}
