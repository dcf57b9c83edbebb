package me.obteno.io.feature.approval

import app.util.formatRange
import backend.AccountRecords
import me.obteno.io.StartChain
import me.obteno.io.architecture.leader.approval.ApprovalScreens.approvalTab
import me.obteno.io.architecture.leader.approval.ApprovalScreens.open
import me.obteno.io.architecture.leader.approval.ApprovalScreens.rows
import me.obteno.io.architecture.leader.approval.ApprovalScreens.settle
import me.obteno.io.architecture.leader.approval.ApprovalScreens.shown
import me.obteno.io.architecture.leader.approval.ApprovalScreens.tap
import me.obteno.io.architecture.leader.approval.ApprovalScreens.windows
import me.obteno.io.cps.R
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Approval delegation: from the Approval tab's delegation row the manager lists the
 * delegations, asks another leader (Leader Park of seed-approval.json) to take the approvals for
 * three days, and finds the request listed; the same period asked again clashes with it.
 */
@RunWith(RobolectricTestRunner::class)
// A tall screen: the Approval tab lists every menu row at once.
@Config(qualifiers = "h1200dp")
class ApprovalDelegateTest {

    @Test
    fun delegationToAnotherLeaderIsRequestedAndListed() {
        StartChain().use { chain ->
            val (main, tab) = approvalTab(chain)
            val title = main.getString(R.string.approvalDelegateTitle)
            assertTrue(settle { rows(tab.requireView()).any { it.first.firstOrNull() == title } })
            rows(tab.requireView()).first { it.first.first() == title }.second()
            val screen = open(chain, ApprovalActivity::class.java)

            val today = DateTime.now()
            val start = today.withDayOfMonth(20).withTimeAtStartOfDay()
            val end = today.withDayOfMonth(22).withTimeAtStartOfDay()
            request(chain, screen, start.dayOfMonth, end.dayOfMonth)
            val period = start.formatRange(end, true)
            assertTrue("${shown(screen)}", settle { shown(screen).any { it.startsWith(period) } })

            // The same period again: the manager has a delegation then, the request is refused.
            request(chain, screen, start.dayOfMonth, end.dayOfMonth)
            assertTrue("${shown(screen)}", settle { main.getString(R.string.app_my_something_went_wrong) in shown(screen) })
            // The refused request stays on its page (the list is under it); the store holds one delegation then.
            val day = start.toString("yyyy-MM-dd")
            assertEquals(1, AccountRecords.table(chain.server, "delegations").count { it.get("START_DATE").asString == day })
        }
    }

    /** The request screen: Leader Park as the target, the days of this month as the period, request. */
    private fun request(chain: StartChain, screen: ApprovalActivity, startDay: Int, endDay: Int) {
        assertTrue(settle { tap(screen, screen.getString(R.string.requestDelegation)) })
        assertTrue(settle { tap(screen, screen.getString(R.string.approval_select_user)) })
        assertTrue("${windows(screen).map { it.javaClass.simpleName to rows(it).map { r -> r.first } }}", settle { tap(screen, "Leader Park") })
        assertTrue(settle { tap(screen, screen.getString(R.string.approval_select_period)) })
        for (day in listOf(startDay, endDay)) {
            assertTrue("no day $day in ${shown(screen)}", settle { tapDay(screen, day) })
            chain.idle()
        }
        assertTrue(settle { tap(screen, screen.getString(R.string.confirm)) })
        chain.idle()
        assertTrue(settle { tap(screen, screen.getString(R.string.requestDelegation)) })
        chain.idle()
    }

    /** Taps the day of the shown month in the period picker (its cells read as dates of this year). */
    private fun tapDay(screen: ApprovalActivity, day: Int): Boolean {
        val year = DateTime.now().year.toString()
        val pattern = Regex("(^|\\D)$day(\\D|$)")
        return windows(screen).firstNotNullOfOrNull { view ->
            rows(view).firstOrNull { (texts, _) -> texts.any { it.contains(year) && pattern.containsMatchIn(it.replace(year, "")) } }
        }?.second?.invoke()?.let { true } ?: false
    }
}
