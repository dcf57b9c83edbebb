package me.obteno.io.architecture.approvalV2

import app.binding.ApprovalV2Binding
import me.obteno.io.StartChain
import me.obteno.io.architecture.approvalV2.adapter.ApprovalV2Adapter
import me.obteno.io.architecture.approvalV2.filter.ApprovalFilter
import me.obteno.io.architecture.leader.approval.ApprovalScreens.approvalTab
import me.obteno.io.architecture.leader.approval.ApprovalScreens.holder
import me.obteno.io.architecture.leader.approval.ApprovalScreens.open
import me.obteno.io.architecture.leader.approval.ApprovalScreens.rows
import me.obteno.io.cps.R
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The leader's pending approval lists (ApprovalV2Fragment over ApprovalV2Adapter): each
 * row shows the texts of its menu (the overtime's day and hours, the leave's first day, type and
 * days), whatever its place in the list; the adapter handed the row's position to the row binding
 * as the tab index, so the first row showed another menu's texts and the others none.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class ApprovalListRowsTest {

    private fun texts(list: ApprovalV2Fragment, position: Int): List<String> {
        val row = holder<ApprovalV2Adapter.ItemViewHolder>((list.viewDataBinding as ApprovalV2Binding).recyclerView, position).binding
        return listOf(row.amountText, row.dateText, row.statusText)
            .map { if (it.visibility == android.view.View.VISIBLE) it.text.toString() else "" }
    }

    @Test
    fun everyRowShowsItsMenusTexts() {
        StartChain().use { chain ->
            val (main, tab) = approvalTab(chain)
            val overTime = main.getString(R.string.overTime)
            assertTrue(chain.waitFor { rows(tab.requireView()).any { it.first.firstOrNull() == overTime } })
            rows(tab.requireView()).first { it.first.first() == overTime }.second()
            val otScreen = open(chain, ApprovalV2Activity::class.java)
            val ot = otScreen.supportFragmentManager.fragments.filterIsInstance<ApprovalV2Fragment>().single()
            assertTrue(chain.waitFor { ot.viewModel.pagedData.value?.map { it.REQUEST_ID } == listOf("AP0004", "AP0003") })
            // Both rows: the day and the hours out (AP0004 18:00-21:30, AP0003 18:00-20:00).
            val first = texts(ot, 0)
            val second = texts(ot, 1)
            assertTrue("$first", first[0].contains("18:00~21:30"))
            assertTrue("$second", second[0].contains("18:00~20:00"))
            otScreen.finish()
            chain.idle()

            val leave = main.getString(R.string.leave)
            rows(tab.requireView()).first { it.first.first() == leave }.second()
            val leaveScreen = open(chain, ApprovalV2Activity::class.java)
            val list = leaveScreen.supportFragmentManager.fragments.filterIsInstance<ApprovalV2Fragment>().single()
            assertTrue(chain.waitFor { list.viewModel.pagedData.value?.map { it.REQUEST_ID } == listOf("AP0002", "AP0001") })
            // AP0002, two days of sick leave from 22 January; AP0001, one day from 15 January.
            val sick = texts(list, 0)
            val annual = texts(list, 1)
            assertTrue("$sick", sick[0].startsWith("2024.01.22") && sick[0].endsWith(" +1"))
            assertTrue("$annual", annual[0].startsWith("2024.01.15") && !annual[0].contains("+"))
            assertEquals("Sick leave", sick[1])
            assertEquals("Annual leave", annual[1])
            assertTrue("$sick", sick[2].startsWith("2"))
            assertTrue("$annual", annual[2].startsWith("1"))

            // A second custom period replaces the first in the approval filter's query dates.
            val filter = ApprovalFilter.getInstance(0)
            filter.setSelectedPeriod(DateTime(2024, 1, 1, 0, 0), DateTime(2024, 1, 7, 0, 0))
            filter.setSelectedPeriod(DateTime(2024, 2, 1, 0, 0), DateTime(2024, 2, 10, 0, 0))
            assertEquals("2024-02-01", filter.params["START_DATE"])
            assertEquals("2024-02-10", filter.params["END_DATE"])
            filter.destroy()
        }
    }
}
