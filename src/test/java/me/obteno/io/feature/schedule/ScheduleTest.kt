package me.obteno.io.feature.schedule

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import app.text.DeviceInfo2
import app.util.ServerClock
import calendar.CalendarDates
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import me.obteno.data.network.repository.ScheduleRepository
import me.obteno.data.network.repository.remote.ScheduleRemoteDataSource
import me.obteno.design_system.IODayOfWeek
import me.obteno.domain.usecase.schedule.GetUserSchedules
import me.obteno.domain.usecase.schedule.UpdateUserSchedules
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.cps.R
import me.obteno.io.feature.schedule.calendar.CalendarMode
import me.obteno.io.feature.schedule.calendar.ScheduleCalendarScreenViewModel
import me.obteno.io.scheduleV2.view.CalendarView
import me.obteno.io.scheduleV2.view.WeekCalendarView
import me.obteno.io.net.NET
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.util.FuncSet
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import schedule.navigation.ScheduleNavigationImpl
import java.time.Duration
import java.util.TimeZone

/**
 * The staff member's schedule calendar (ScheduleCalendarActivity, started as the staff menu's
 * schedule entry starts it, through ScheduleNavigationImpl with the user's work policy): the month
 * shows the seed's weekly shifts (Day shift on weekdays, Day off at the weekend) with the shift the
 * manager saved for one day (UpdateUserSchedules, the calendar's save) in place of the weekly one;
 * a day tapped shows its shift's times and workplace in the day sheet; the manager's team grid
 * (ScheduleExcelActivity, the leader menu's entry) has the saved shift in the staff member's row. The backend's day schedules
 * (ScheduleApi) read through the app's GetUserSchedules: a seed day assignment replaces the weekly
 * schedule, a training day has its template's times, and a reversed period is refused. With a change
 * request waiting on every day of the month's grid, the calendar still enters its edit mode. The older
 * pickers (scheduleV2's CalendarView and WeekCalendarView) count a range's calendar days across a
 * clock change, and show a late-December date in its week-year's grid.
 */
// A screen large enough for the team grid's six weeks: its LazyTable composes only the cells in sight.
@Config(qualifiers = "w2600dp-h2800dp")
@RunWith(RobolectricTestRunner::class)
class ScheduleTest {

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

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun nodes(activity: Activity) =
        roots(activity.window.decorView).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun textsOf(node: SemanticsNode): List<String> =
        nodes(node).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty() }

    private fun texts(activity: Activity) =
        nodes(activity).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty() }

    /** The calendar's day cells, in grid order: each a tappable node with its day number and its label. */
    private fun cells(activity: Activity): List<Pair<SemanticsNode, List<String>>> = nodes(activity)
        .filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        .map { it to textsOf(it) }
        .filter { (_, t) -> t.isNotEmpty() && t.first().toIntOrNull() != null }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun settle(chain: StartChain, activity: Activity, done: () -> Boolean): Boolean = chain.waitFor {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        roots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }
        done()
    }

    /** What the seed's weekly schedule (seed.json, U0001) gives the day. */
    private fun weekly(day: DateTime) =
        if (day.dayOfWeek >= DateTimeConstants.SATURDAY) "Day off" else "Day shift"

    private fun schedules(userId: String, from: String, to: String): List<ScheduleData> = runBlocking {
        GetUserSchedules(ScheduleRepository(ScheduleRemoteDataSource()))(
            GetUserSchedules.SchedulesRequestValues(userId, DateTime.parse(from), DateTime.parse(to)))
    }

    @Test
    fun theStaffCalendarShowsTheSeedsShiftsAndTheOneTheManagerSet() {
        StartChain().use { chain ->
            val manager = signIn(chain, "manager@example.com", "manager-pass-1", "leader-phone")
            dayAssignmentsReplaceTheWeeklyScheduleAndAReversedPeriodIsRefused()
            theStaffCalendarShowsTheMonthsShiftsAndTheShiftTheManagerSet(chain, manager)
        }
    }

    @Test
    fun theOlderPickersCountCalendarDaysAndWeekYears() {
        StartChain().use { chain ->
            // Signed in, as the pickers are shown: the client's first day of the week is stored.
            val account = signIn(chain, "staff@example.com", "staff-pass-1", "staff-phone")

            // The day picker limited to 7 days (as DaySelectDialog sets it), on New York's time:
            // 6 to 13 March 2023 spans the clocks going forward and is 8 calendar days, refused;
            // 6 to 12 March is 7 and taken.
            val phoneZone = TimeZone.getDefault()
            TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
            DateTimeZone.setDefault(DateTimeZone.forID("America/New_York"))
            try {
                val days = CalendarView(account, null)
                days.setMaxDay(7)
                // The range's start given (the month's grid shows), its end picked on the grid.
                days.setDateRange(DateTime(2023, 3, 6, 0, 0), null, null)
                fun pick(day: Int) = days.gridView.performItemClick(null,
                    days.dayList.indexOfFirst { (it as DateTime).toLocalDate() == LocalDate(2023, 3, day) }, 0)
                pick(13)
                assertEquals(LocalDate(2023, 3, 6), days.start.toLocalDate())
                assertNull(days.end)
                pick(12)
                assertEquals(LocalDate(2023, 3, 12), days.end.toLocalDate())
            } finally {
                TimeZone.setDefault(phoneZone)
                DateTimeZone.setDefault(DateTimeZone.forTimeZone(phoneZone))
            }

            // The week picker given Monday 30 December 2024, which is week 1 of 2025: it shows
            // 2025's weeks with W01 picked.
            val weeks = WeekCalendarView(account)
            weeks.selectDate(DateTime(2024, 12, 30, 12, 0))
            assertEquals("2025", weeks.findViewById<TextView>(R.id.Xm).text.toString())
            val grid = weeks.findViewById<GridView>(R.id.r7)
            val first = weeks.gridAdapter.getView(0, null, grid)
            assertEquals("W01", first.findViewById<TextView>(R.id.vo).text.toString())
            assertTrue(first.findViewById<TextView>(R.id.vo).isSelected)
        }
    }

    private fun dayAssignmentsReplaceTheWeeklyScheduleAndAReversedPeriodIsRefused() {
        run {
            // 2024-01-08 (Monday) to 01-16: the seed's assignments on the 10th (late shift with a
            // memo), the 13th (a Saturday worked) and the 16th (training); the weekly schedule elsewhere.
            val week = schedules("U0001", "2024-01-08", "2024-01-16")
            assertEquals((8..16).map { "2024-01-%02d".format(it) }, week.map { it.SCH_DATE })
            assertEquals(listOf("Day shift", "Day shift", "Late shift", "Day shift", "Day shift", "Day shift", "Day off",
                "Day shift", "Training"), week.map { it.TMPL_NAME })
            assertEquals("13:00", week[2].SCH_ATTENDANCE_TIME)
            assertEquals("Stock count", week[2].SCH_ETC_MEMO)
            assertEquals("1", week[5].SCH_TYPE)
            assertEquals("5", week[6].SCH_TYPE)
            assertEquals(listOf("4", "10:00", "16:00"), week[8].let { listOf(it.SCH_TYPE, it.SCH_ATTENDANCE_TIME, it.SCH_QUITTING_TIME) })
            // Working time: nine hours less the hour's break.
            assertEquals(480, week[0].SCH_WORKING_TIME)

            // A period whose end is before its start is refused.
            val refused = runCatching { schedules("U0001", "2024-01-16", "2024-01-08") }.exceptionOrNull()
            assertTrue("$refused", refused != null)
        }
    }
    private fun theStaffCalendarShowsTheMonthsShiftsAndTheShiftTheManagerSet(chain: StartChain, manager: AccountActivity) {
        run {
            // The manager saves a late shift (T0003) for the staff member on a Wednesday of this month.
            val month = ServerClock.now().withDayOfMonth(1).withTimeAtStartOfDay()
            val lateDay = (7 until month.dayOfMonth().maximumValue).map { month.plusDays(it) }
                .first { it.dayOfWeek == DateTimeConstants.WEDNESDAY }
            val saved = runBlocking {
                UpdateUserSchedules(ScheduleRepository(ScheduleRemoteDataSource()))(
                    UpdateUserSchedules.RequestValues("U0001", "G0002", listOf(ScheduleData().apply {
                        SCH_DATE = lateDay.toString("yyyy-MM-dd")
                        SCH_TYPE = "1"
                        TMPL_ID = "T0003"
                    })))
            }
            assertTrue(saved)

            // The manager's team grid (the leader menu's entry): the staff member's row has the late shift.
            ScheduleNavigationImpl().navigateScheduleExcelActivity(manager)
            val grid0 = chain.follow(chain.nextStarted(30_000)!!, { it is ScheduleExcelActivity }, 30_000)
            assertTrue(grid0 is ScheduleExcelActivity)
            assertTrue("${texts(grid0)}", settle(chain, grid0) {
                texts(grid0).contains("Staff Kim") && texts(grid0).any { it == "Late shift" || it == "13:00\n22:00" }
            })
            grid0.finish()

            // The staff member opens the schedule from the menu.
            val account = signIn(chain, "staff@example.com", "staff-pass-1", "staff-phone")
            ScheduleNavigationImpl().navigateScheduleCalendarActivity(account, FuncSet.getWorkPolicy())
            val screen = chain.follow(chain.nextStarted(30_000)!!, { it is ScheduleCalendarActivity }, 30_000)
            assertTrue(screen is ScheduleCalendarActivity)

            // Every cell of the month's grid has its shift: the weekly one, the manager's late shift on its day.
            val grid = CalendarDates.getDaysOf(month)
            val expected = grid.map { day ->
                listOf(day.dayOfMonth.toString(), if (day.isEqual(lateDay)) "Late shift" else weekly(day))
            }
            assertTrue("${cells(screen).map { it.second }}", settle(chain, screen) {
                cells(screen).map { it.second } == expected
            })

            // Above the grid, the week header names the days in the grid's order.
            val dayNames = (1..7).map { screen.getString(IODayOfWeek.fromIndex(it - 1).resource) }
            assertEquals(grid.take(7).map { dayNames[it.dayOfWeek - 1] }, texts(screen).filter { it in dayNames })

            // A weekday tapped: the day sheet shows the shift's times and workplace.
            val monday = grid.first { it.monthOfYear == month.monthOfYear && it.dayOfWeek == DateTimeConstants.MONDAY }
            cells(screen)[grid.indexOf(monday)].first.config[SemanticsActions.OnClick].action!!.invoke()
            assertTrue("${texts(screen)}", settle(chain, screen) {
                texts(screen).contains("Day shift · 09:00 ~ 18:00 · Gangnam Store")
            })
            // The late shift's day: its template's times.
            cells(screen)[grid.indexOf(lateDay)].first.config[SemanticsActions.OnClick].action!!.invoke()
            assertTrue("${texts(screen)}", settle(chain, screen) {
                texts(screen).contains("Late shift · 13:00 ~ 22:00 · Gangnam Store")
            })
            screen.finish()

            // A change request waits on every day of the grid (stored as the backend stores one),
            // so the staff member may edit none. The grid's first day picked, the edit button
            // (the day sheet hidden, then the edit mode) starts the search for an editable day
            // from the day before it, outside the grid: the edit mode comes with no day selected.
            val store = chain.server.store()
            @Suppress("UNCHECKED_CAST")
            val approvals = store.javaClass.getDeclaredField("approvals").apply { isAccessible = true }.get(store) as MutableList<JsonObject>
            synchronized(store) {
                approvals.add(JsonObject().apply {
                    mapOf("APPROVAL_ID" to "SR9001", "TYPE" to "SCHEDULE", "REQUEST_USER_ID" to "U0001", "APPROVER_ID" to "U0002",
                        "STATE" to "WAIT", "TITLE" to "Schedule change", "START_DATE" to grid.first().toString("yyyy-MM-dd"),
                        "END_DATE" to grid.last().toString("yyyy-MM-dd"), "REG_DT" to ServerClock.now().toString("yyyy-MM-dd HH:mm:ss"))
                        .forEach { (key, value) -> addProperty(key, value) }
                    add("SCH_LIST", JsonArray().apply {
                        grid.forEach { day -> add(JsonObject().apply { addProperty("SCH_DATE", day.toString("yyyy-MM-dd")); addProperty("TMPL_ID", "T0003") }) }
                    })
                    add("BEFORE_LIST", JsonArray())
                })
            }
            ScheduleNavigationImpl().navigateScheduleCalendarActivity(account, FuncSet.getWorkPolicy())
            val again = chain.follow(chain.nextStarted(30_000)!!, { it is ScheduleCalendarActivity }, 30_000) as ScheduleCalendarActivity
            assertTrue("${cells(again).map { it.second }}", settle(chain, again) { cells(again).size == grid.size })
            val model = ViewModelProvider(again)[ScheduleCalendarScreenViewModel::class.java]
            cells(again).first().first.config[SemanticsActions.OnClick].action!!.invoke()
            assertTrue(settle(chain, again) { model.selectedDateFlow.value?.toLocalDate() == grid.first().toLocalDate() })
            model.onHideBottomSheet()
            model.onChangeCalendarMode(CalendarMode.EDIT)
            assertTrue(settle(chain, again) { model.calendarModeFlow.value == CalendarMode.EDIT })
            assertNull(model.selectedDateFlow.value)
        }
    }

}
