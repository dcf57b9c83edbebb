package me.obteno.io.architecture.attendance

import android.content.Intent
import app.data.state.ActionItem
import app.data.state.ProgressSection
import app.text.DeviceInfo2
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.attendance.sub.AttendanceSubFragment
import me.obteno.io.data.AppNavigator
import me.obteno.io.net.NET
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The leader's attendance overview: the manager opens AttendanceActivity (the leader
 * home's and menu's AppNavigator.openAttendance); a day's page counts the members of the manager's
 * groups from the seed's schedules and check records (seed-attendance-history.json).
 */
@RunWith(RobolectricTestRunner::class)
class AttendanceOverviewTest {

    /** The day's page reloaded for the date, as the pager does on a page change; its items once loaded. */
    private fun page(chain: StartChain, sub: AttendanceSubFragment, day: DateTime): List<Any> {
        val before = sub.viewModel.getContent().value
        sub.selectedDate = day
        sub.reloadWithSelectedDate()
        assertTrue(chain.waitFor { sub.viewModel.getContent().value.let { it != null && it !== before } })
        return sub.viewModel.getContent().value!!
    }

    @Test
    fun theDayPageCountsTheGroupsMembersByState() {
        StartChain().use { chain ->
            DeviceInfo2::class.java.getDeclaredField("uuid").apply { isAccessible = true }.set(null, "leader-phone")
            val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
            assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "manager@example.com", "manager-pass-1"))
            AppNavigator.openAttendance(account)
            val intent: Intent = generateSequence { chain.nextStarted(30_000) }
                .first { it.component?.className == AttendanceActivity::class.java.name }
            val screen = Robolectric.buildActivity(AttendanceActivity::class.java, intent).setup().get()
            // The pager shows today's page, which loads the day at once.
            assertTrue(chain.waitFor {
                screen.supportFragmentManager.fragments.filterIsInstance<AttendanceSubFragment>().any { it.isResumed }
            })
            val sub = screen.supportFragmentManager.fragments.filterIsInstance<AttendanceSubFragment>()
                .first { it.isResumed }
            assertTrue(chain.waitFor { sub.viewModel.getContent().value != null })
            chain.screen(screen)

            // 2024-01-03, a Wednesday: both members are scheduled; the staff member came at 09:12
            // (late for 09:00) and left, the manager is away. Both worked: 2 of 2, 100 %.
            val wednesday = page(chain, sub, DateTime(2024, 1, 3, 12, 0))
            val progress = wednesday.filterIsInstance<ProgressSection>().single()
            assertEquals("2", progress.getCountText())
            assertEquals(100f, progress.percent, 0.01f)
            assertTrue(progress.getTotalText().endsWith("2"))
            val late = wednesday.filterIsInstance<ActionItem>().single()
            assertEquals(1, late.placeResult.count)
            assertEquals(12, late.placeResult.minutes)
            assertEquals(0, late.placeInfo.count)

            // 2024-01-05, a Friday with no record: nobody of the two came.
            val friday = page(chain, sub, DateTime(2024, 1, 5, 12, 0))
            val none = friday.filterIsInstance<ProgressSection>().single()
            assertEquals("0", none.getCountText())
            assertEquals(0f, none.percent, 0.01f)
        }
    }
}
