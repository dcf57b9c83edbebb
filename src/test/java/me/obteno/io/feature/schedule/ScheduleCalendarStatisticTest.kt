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
import me.obteno.io.cps.R
import me.obteno.io.data.Account
import org.robolectric.annotation.Config
import me.obteno.io.scheduleV2.dialog.BasicWorkScheduleDialogFragment
import me.obteno.io.scheduleV2.dialog.BasicWorkScheduleViewModel
import me.obteno.io.scheduleV2.dialog.ConfirmDialog
import me.obteno.io.shared.user.User
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import androidx.lifecycle.ViewModelProvider
import me.obteno.io.feature.schedule.calendar.ScheduleCalendarScreenViewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import schedule.navigation.ScheduleNavigationImpl

/**
 * The staff member's month statistics: on the calendar (ScheduleNavigationImpl
 * .navigateScheduleCalendarActivity -> ScheduleCalendarActivity) the top bar's menu opens the
 * statistics (ScheduleCalendarStatisticScreen); the month's work days and days off are those of the
 * backend's day schedules of the month (the seed's weekly schedule and day assignments) read
 * through the app, and the next month's are counted when the screen moves on. Its close goes back
 * to the calendar. The manager opens a member's calendar, which reads the member's maternity periods
 * and basic work schedule.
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

    /**
     * The member's basic work schedule (the weekly one), as the manager sets it from the member's
     * calendar (opened with the member as their profile opens it): the top bar's "Basic work
     * setting" (BasicWorkScheduleDialogFragment over GetUserBasicWorkSchedule,
     * api/v2/user/get-user-basic-work-schedule) holds the weekdays' day shift and the weekend and
     * shows the first with its times and workplace; the weekend removed (after the confirm) and
     * saved with Save (EditUserBasicWorkSchedule, api/v2/user/edit-user-basic-work-schedule), the
     * backend's Saturday has no schedule while a Wednesday keeps its day shift.
     */
    // A tall screen: the dialog's list composes the rows it shows.
    @Config(qualifiers = "w400dp-h1200dp")
    @Test
    fun theManagerRemovesTheWeekendFromAMembersBasicWorkSchedule() {
        StartChain().use { chain ->
            DeviceInfo2::class.java.getDeclaredField("uuid").apply { isAccessible = true }.set(null, "leader-phone")
            val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
            assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "manager@example.com", "manager-pass-1"))
            // The main screen puts a leader's app in the leader mode (MainActivity); this sign-in skips it.
            Account.setAppModeLeader()
            val staff = User().apply { userId = "U0001"; userName = "Staff Kim" }
            ScheduleNavigationImpl().navigateScheduleCalendarActivity(account, staff, ServerClock.now())
            val calendar: Activity = chain.follow(chain.nextStarted(30_000)!!, { it is ScheduleCalendarActivity }, 30_000)
            assertTrue(calendar is ScheduleCalendarActivity)
            assertTrue("${texts()}", settle(chain) { texts().contains("Day shift") })
            // A member's calendar reads the member's maternity periods with its first page (for the
            // edit checks), newest first.
            val periods = ViewModelProvider(calendar as ScheduleCalendarActivity)[ScheduleCalendarScreenViewModel::class.java].maternitiesFlow
            assertTrue("${periods.value}", settle(chain) { periods.value.map { it.MATERNITY_ID } == listOf("M0002", "M0001") })

            val title = calendar.getString(R.string.basic_work_setting_title)
            val top = clickable().minOf { it.positionInRoot.y }
            click(clickable().filter { it.positionInRoot.y == top }.maxBy { it.positionInRoot.x })
            assertTrue("${texts()}", pump { texts().contains(title) })
            clickText(title)
            // The menu closes (its popup's polling keeps the looper busy until then).
            assertTrue(pump { !texts().contains(calendar.getString(R.string.statistic)) })
            val delete = calendar.getString(R.string.delete)
            val dialog = { (calendar as ScheduleCalendarActivity).supportFragmentManager.fragments
                .filterIsInstance<BasicWorkScheduleDialogFragment>().firstOrNull() }
            val groups = { dialog()?.viewModel?.scheduleListFlow?.value?.map { g -> g.scheduleDataList.map { it.dayOfWeek + "/" + it.schType } } }
            val weekdays = listOf("MONDAY/WORK", "TUESDAY/WORK", "WEDNESDAY/WORK", "THURSDAY/WORK", "FRIDAY/WORK")
            assertTrue("${groups()}", settle(chain) { groups() == listOf(weekdays, listOf("SATURDAY/DAYOFF", "SUNDAY/DAYOFF")) })
            assertTrue("${texts()}", settle(chain) {
                texts().any { it.contains("09:00 ~ 18:00") && it.contains("Gangnam Store") } && texts().contains(delete)
            })

            // The weekend's group removed as its row's Delete does (the dialog's list composes the
            // first row only here), after the confirm; then the list saved with Save.
            dialog()!!.viewModel.onViewEvent(BasicWorkScheduleViewModel.ViewEvent.RemoveSchedule(
                dialog()!!.viewModel.scheduleListFlow.value[1].scheduleDataList))
            assertTrue(settle(chain) { ShadowDialog.getLatestDialog() is ConfirmDialog && ShadowDialog.getLatestDialog().isShowing })
            (ShadowDialog.getLatestDialog() as ConfirmDialog).confirmButton.performClick()
            assertTrue("${groups()}", settle(chain) { groups() == listOf(weekdays) })
            clickText(calendar.getString(R.string.save))
            assertTrue("${texts()}", settle(chain) { dialog() == null })

            val month = ServerClock.now().withDayOfMonth(1).withTimeAtStartOfDay()
            val saturday = month.plusWeeks(1).withDayOfWeek(DateTimeConstants.SATURDAY)
            val wednesday = month.plusWeeks(1).withDayOfWeek(DateTimeConstants.WEDNESDAY)
            fun day(d: DateTime) = runBlocking {
                GetUserSchedules(ScheduleRepository(ScheduleRemoteDataSource()))(
                    GetUserSchedules.SchedulesRequestValues("U0001", d, d)).single()
            }
            assertTrue(chain.waitFor { day(saturday).SCH_TYPE == "0" })
            assertEquals(listOf("1", "Day shift"), day(wednesday).let { listOf(it.SCH_TYPE, it.TMPL_NAME) })
        }
    }
}
