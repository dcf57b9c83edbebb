package me.obteno.io.feature.schedule

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.text.DeviceInfo2
import app.util.ServerClock
import calendar.CalendarDates
import java.time.Duration
import kotlinx.coroutines.runBlocking
import me.obteno.data.network.repository.ScheduleRepository
import me.obteno.data.network.repository.remote.ScheduleRemoteDataSource
import me.obteno.domain.usecase.schedule.GetUserSchedules
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.net.NET
import me.obteno.io.util.FuncSet
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import schedule.navigation.ScheduleNavigationImpl

/**
 * The staff member's month statistics: on the calendar (ScheduleNavigationImpl
 * .navigateScheduleCalendarActivity -> ScheduleCalendarActivity) the top bar's menu opens the
 * statistics (ScheduleCalendarStatisticScreen); the month's work days and days off are those of the
 * backend's day schedules of the month (the seed's weekly schedule and day assignments) read
 * through the app, and the next month's are counted when the screen moves on. Its close goes back
 * to the calendar.
 */
@RunWith(RobolectricTestRunner::class)
class ScheduleCalendarStatisticTest {

    private fun roots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Every window's root: the activity's and the popups' (the top bar's menu). */
    @Suppress("UNCHECKED_CAST")
    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        return views.toList()
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun nodes(): List<SemanticsNode> = windows().flatMap { roots(it) }.flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun text(node: SemanticsNode): String =
        node.config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text }.orEmpty()

    private fun texts() = nodes().map { text(it) }.filter { it.isNotEmpty() }

    private fun clickable() = nodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null }

    private fun click(node: SemanticsNode) = node.config[SemanticsActions.OnClick].action!!.invoke()

    /** The tappable node holding [label]. */
    private fun clickText(label: String) = click(clickable().first { n -> nodes(n).any { text(it) == label } })

    /** The text beside [label] in its row (a statistic's value). */
    private fun valueOf(label: String): String? {
        val all = nodes()
        val head = all.first { text(it) == label }
        val middle = head.positionInRoot.y + head.size.height / 2f
        return all.firstOrNull {
            it !== head && text(it).isNotEmpty() && it.positionInRoot.x > head.positionInRoot.x + head.size.width &&
                it.positionInRoot.y <= middle && it.positionInRoot.y + it.size.height >= middle
        }?.let { text(it) }
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun settle(chain: StartChain, done: () -> Boolean): Boolean = chain.waitFor {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        windows().flatMap { roots(it) }.forEach { it.measureAndLayoutForTest() }
        done()
    }

    /** Runs the main looper's tasks one at a time (at most a few thousand) until [done] holds. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun pump(done: () -> Boolean): Boolean {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(5000) { i ->
            if (i % 25 == 0) {
                windows().flatMap { roots(it) }.forEach { it.measureAndLayoutForTest() }
                if (done()) return true
            }
            looper.runOneTask()
        }
        return done()
    }

    /** The staff member's work days and days off of [month] as the backend gives them (GetUserSchedules). */
    private fun counted(month: DateTime): Pair<Int, Int> {
        val dates = CalendarDates.datesOfMonth(month)
        val schedules = runBlocking {
            GetUserSchedules(ScheduleRepository(ScheduleRemoteDataSource()))(
                GetUserSchedules.SchedulesRequestValues("U0001", dates.first(), dates.last()))
        }.filter { it.SCH_DATE?.startsWith(month.toString("yyyy-MM")) == true }
        return schedules.count { it.SCH_TYPE == "1" } to schedules.count { it.SCH_TYPE == "2" || it.SCH_TYPE == "5" }
    }

    @Test
    fun theMonthStatisticsCountTheBackendsWorkDaysAndDaysOff() {
        StartChain().use { chain ->
            DeviceInfo2::class.java.getDeclaredField("uuid").apply { isAccessible = true }.set(null, "staff-phone")
            val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
            assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "staff@example.com", "staff-pass-1"))
            ScheduleNavigationImpl().navigateScheduleCalendarActivity(account, FuncSet.getWorkPolicy())
            val calendar: Activity = chain.follow(chain.nextStarted(30_000)!!, { it is ScheduleCalendarActivity }, 30_000)
            assertTrue(calendar is ScheduleCalendarActivity)
            assertTrue("${texts()}", settle(chain) { texts().contains("Day shift") })

            // The top bar's menu (its rightmost icon) and its statistics item.
            val top = clickable().minOf { it.positionInRoot.y }
            click(clickable().filter { it.positionInRoot.y == top }.maxBy { it.positionInRoot.x })
            // While the menu's popup shows, its location polling keeps the main looper busy
            // (idling never ends): its tasks run one by one until the item shows and is tapped.
            assertTrue("${texts()}", pump { texts().contains("Statistic") })
            clickText("Statistic")
            assertTrue(pump { windows().flatMap { roots(it) }.size == roots(calendar.window.decorView).size })
            assertTrue("${texts()}", settle(chain) { texts().contains("Schedule type work") })

            val month = ServerClock.now().withDayOfMonth(1).withTimeAtStartOfDay()
            val (work, dayOff) = counted(month)
            assertTrue(work > 0 && dayOff > 0)
            assertTrue("${texts()}", settle(chain) {
                valueOf("Schedule type work") == work.toString() && valueOf("Schedule type day off") == dayOff.toString()
            })

            // The next month's.
            val next = month.plusMonths(1)
            val (nextWork, nextDayOff) = counted(next)
            clickText(">")
            assertTrue("${texts()}", settle(chain) {
                texts().contains(next.toString("yyyy.MM")) &&
                    valueOf("Schedule type work") == nextWork.toString() && valueOf("Schedule type day off") == nextDayOff.toString()
            })

            // The close goes back to the calendar.
            click(clickable().minBy { it.positionInRoot.x + it.positionInRoot.y })
            assertTrue("${texts()}", settle(chain) { !texts().contains("Schedule type work") && texts().contains("Day shift") })
        }
    }
}
