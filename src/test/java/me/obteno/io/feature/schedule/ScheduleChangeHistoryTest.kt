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
import me.obteno.domain.usecase.schedule.GetUserScheduleChangeHistory
import me.obteno.domain.usecase.schedule.UpdateUserSchedules
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.net.NET
import me.obteno.io.shared.schedule.ScheduleData
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import schedule.navigation.ScheduleNavigationImpl

/**
 * A member's schedule change history. The manager saves a late shift for the staff member on a
 * Wednesday (UpdateUserSchedules, the calendar's save), opens the team grid as the leader menu does
 * (ScheduleNavigationImpl.navigateScheduleExcelActivity -> ScheduleExcelActivity) and taps that day
 * in the staff member's row: the member's calendar opens (ScheduleCalendarActivity with the user),
 * and its top bar's "Change history" (ChangeHistoryRoute -> ScheduleChangeHistoryScreen over
 * ScheduleChangeHistoryViewModel and GetUserScheduleChangeHistory) lists the change with the
 * manager as its processor. The backend's history is the month's: another month has none, and an
 * unknown user is refused.
 */
// A screen large enough for the grid's six weeks: the LazyTable composes only the cells in sight.
@Config(qualifiers = "w2600dp-h2800dp")
@RunWith(RobolectricTestRunner::class)
class ScheduleChangeHistoryTest {

    private fun signIn(chain: StartChain, email: String, password: String, phone: String): AccountActivity {
        DeviceInfo2::class.java.getDeclaredField("uuid").apply { isAccessible = true }.set(null, phone)
        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, email, password))
        return account
    }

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

    private fun nodes(view: View) = roots(view).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun text(node: SemanticsNode): String =
        node.config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text }.orEmpty()

    private fun texts(view: View) = nodes(view).map { text(it) }.filter { it.isNotEmpty() }

    private fun allTexts() = windows().flatMap { texts(it) }

    private fun clickable(view: View) = nodes(view).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }

    private fun click(node: SemanticsNode) = node.config[SemanticsActions.OnClick].action!!.invoke()

    /** The grid's cells in [name]'s row, in day order (as ScheduleExcelTest finds them). */
    private fun row(activity: Activity, name: String): List<SemanticsNode> {
        val all = nodes(activity.window.decorView)
        val label = all.first { text(it) == name }
        val middle = label.positionInRoot.y + label.size.height / 2f
        val right = label.positionInRoot.x + label.size.width
        return all.filter {
            it.config.getOrNull(SemanticsActions.OnClick) != null && it.positionInRoot.x >= right &&
                it.positionInRoot.y <= middle && it.positionInRoot.y + it.size.height >= middle
        }.sortedBy { it.positionInRoot.x }
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun settle(chain: StartChain, activity: Activity, done: () -> Boolean): Boolean = chain.waitFor {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        roots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }
        done()
    }

    /** Runs the main looper's tasks one at a time until [done] holds (a popup's polling keeps it from idling). */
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

    private fun history(userId: String, day: DateTime) = runBlocking {
        GetUserScheduleChangeHistory(ScheduleRepository(ScheduleRemoteDataSource()))(
            GetUserScheduleChangeHistory.ChangeHistoryRequestValues(userId, day))
    }

    @Test
    fun theManagersChangeIsInTheMembersChangeHistory() {
        StartChain().use { chain ->
            val manager = signIn(chain, "manager@example.com", "manager-pass-1", "leader-phone")
            val month = ServerClock.now().withDayOfMonth(1).withTimeAtStartOfDay()
            val days = CalendarDates.getDaysOf(ServerClock.now())
            val wednesday = (7 until month.dayOfMonth().maximumValue).map { month.plusDays(it) }
                .first { it.dayOfWeek == DateTimeConstants.WEDNESDAY }
            val saved = runBlocking {
                UpdateUserSchedules(ScheduleRepository(ScheduleRemoteDataSource()))(
                    UpdateUserSchedules.RequestValues("U0001", "G0002", listOf(ScheduleData().apply {
                        SCH_DATE = wednesday.toString("yyyy-MM-dd")
                        SCH_TYPE = "1"
                        TMPL_ID = "T0003"
                    })))
            }
            assertTrue(saved)

            // The team grid: a tap on the staff member's day (view mode) opens the member's calendar.
            ScheduleNavigationImpl().navigateScheduleExcelActivity(manager)
            val grid = chain.follow(chain.nextStarted(30_000)!!, { it is ScheduleExcelActivity }, 30_000)
            assertTrue(grid is ScheduleExcelActivity)
            assertTrue("${texts(grid.window.decorView)}", settle(chain, grid) {
                texts(grid.window.decorView).contains("Staff Kim") && row(grid, "Staff Kim").size == days.size
            })
            click(row(grid, "Staff Kim")[days.indexOf(wednesday)])
            val calendar = chain.follow(chain.nextStarted(30_000)!!, { it is ScheduleCalendarActivity }, 30_000)
            assertTrue(calendar is ScheduleCalendarActivity)
            val decor = calendar.window.decorView
            assertTrue("${texts(decor)}", settle(chain, calendar) { texts(decor).contains("Late shift") })

            // The top bar's menu (its rightmost icon) and its change history item.
            val top = clickable(decor).minOf { it.positionInRoot.y }
            click(clickable(decor).filter { it.positionInRoot.y == top }.maxBy { it.positionInRoot.x })
            assertTrue("${allTexts()}", pump { allTexts().contains("Change history") })
            click(windows().flatMap { clickable(it) }.first { n -> nodes(n).any { text(it) == "Change history" } })
            // The menu's popup closes: no window but the two activities' has a Compose root.
            assertTrue(pump { windows().none { it !== decor && it !== grid.window.decorView && roots(it).isNotEmpty() } })
            val label = "Schedule changed " + wednesday.toString("yyyy-MM-dd")
            assertTrue("${texts(decor)}", settle(chain, calendar) {
                texts(decor).containsAll(listOf("Change history", label, "Manager Lee"))
            })

            // The backend's history: the staff member's and the month's; none in the next month; an
            // unknown user is refused.
            val mine = history("U0001", wednesday)
            assertEquals("Staff Kim", mine.user.userName)
            assertTrue(mine.histories.any { it.historyType.label == label && it.processor?.userId == "U0002" })
            assertEquals(emptyList<Any>(), history("U0001", month.plusMonths(2)).histories)
            assertTrue(runCatching { history("U9999", wednesday) }.isFailure)
        }
    }
}
