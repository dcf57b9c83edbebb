package me.obteno.io.architecture.attendance

import android.content.Intent
import android.view.View
import androidx.lifecycle.Lifecycle
import app.datetime.DateTimeUtils
import app.filter.FilterManager
import app.filter.ui.SelectableSearchFragment
import app.data.state.ActionItem
import app.data.state.ProgressSection
import app.text.AppUtils
import app.text.DeviceInfo2
import attendance.mapping.AttendanceTabState
import attendance.mapping.FormUiState
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.LocalDate
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.attendance.detail.AttendanceDetailDialogFragment
import me.obteno.io.architecture.attendance.sub.AttendanceSubFragment
import me.obteno.io.architecture.common.filter.data.WorkplaceFilter
import me.obteno.io.data.AppNavigator
import me.obteno.io.architecture.staff.home.attendacne.trace.AttendanceTraceDialogFragment
import me.obteno.io.architecture.staff.home.attendacne.trace.edit.AttendanceTraceEditDialogFragment
import me.obteno.io.net.NET
import me.obteno.io.shared.user.User
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

    /** The manager signed in and AttendanceActivity opened as the menu's row opens it. */
    private fun openAttendance(chain: StartChain): AttendanceActivity {
        DeviceInfo2::class.java.getDeclaredField("uuid").apply { isAccessible = true }.set(null, "leader-phone")
        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "manager@example.com", "manager-pass-1"))
        AppNavigator.openAttendance(account)
        val intent: Intent = generateSequence { chain.nextStarted(30_000) }
            .first { it.component?.className == AttendanceActivity::class.java.name }
        return Robolectric.buildActivity(AttendanceActivity::class.java, intent).setup().get()
    }

    @Test
    fun theDayPageCountsTheGroupsMembersByState() {
        StartChain().use { chain ->
            val screen = openAttendance(chain)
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

    /**
     * A member's day opened from the overview (AttendanceUserFragment's trace dialog): the manager
     * adds a punch-in and a punch-out through the trace edit, which the backend stores and the day
     * then lists; the punch-out's time changed through the edit's modify is listed changed.
     */
    @Test
    fun theManagerAddsAndChangesAMembersPunches() {
        StartChain().use { chain ->
            val screen = openAttendance(chain)
            // The formatters the intro screen sets up at the start (the edit's date title).
            DateTimeUtils.initFormatters(chain.app)
            val staff = User().apply { userId = "U0001"; userName = "Staff Kim" }
            AppUtils.showFragmentIfAbsent(screen.supportFragmentManager,
                AttendanceTraceDialogFragment.newInstanceWithUser("2024-01-05", staff))
            assertTrue(chain.waitFor { screen.supportFragmentManager.fragments.any { it is AttendanceTraceDialogFragment } })
            val day = screen.supportFragmentManager.fragments.filterIsInstance<AttendanceTraceDialogFragment>().single()
            // 2024-01-05 has no record; the manager leads the staff member's group and may change records.
            assertTrue(chain.waitFor { day.viewModel.modifyPermitFlow.value })
            assertTrue(day.viewModel.traceListFlow.value.isEmpty())

            // The add button: creation is available, so the edit opens in create mode.
            day.viewModel.checkTraceCreationAvailability(true)
            assertTrue(chain.waitFor { day.childFragmentManager.fragments.any { it is AttendanceTraceEditDialogFragment } })
            chain.idle()
            val create = day.childFragmentManager.fragments.filterIsInstance<AttendanceTraceEditDialogFragment>().single()
            create.viewModel.selectTab(AttendanceTabState.Attendance(
                punchInChecked = true, punchOutChecked = true,
                punchInForm = form(DateTimeUtils.TIME_OF_DAY, "2024-01-05 09:05"),
                punchOutForm = form(DateTimeUtils.DATE_MINUTE, "2024-01-05 18:00")))
            create.viewModel.submitCreate()
            assertTrue(chain.waitFor { day.viewModel.traceListFlow.value.size == 2 })
            val (punchIn, punchOut) = day.viewModel.traceListFlow.value
            assertEquals(listOf(1, 2), listOf(punchIn.INOUT_TYPE, punchOut.INOUT_TYPE))
            assertEquals("2024-01-05 09:05:00", punchIn.ATTENDANCE_TIME)
            assertEquals("2024-01-05 18:00:00", punchOut.QUITTING_TIME)
            assertEquals(2, checks(chain, "2024-01-05").size)

            // The punch-out tapped opens the edit in modify mode; 18:30 saved is listed.
            day.viewModel.openModifyEdit(punchOut)
            assertTrue(chain.waitFor { day.childFragmentManager.findFragmentByTag("Modify") != null })
            chain.idle()
            val modify = day.childFragmentManager.findFragmentByTag("Modify") as AttendanceTraceEditDialogFragment
            modify.viewModel.updateForm(form(DateTimeUtils.DATE_MINUTE, "2024-01-05 18:30"))
            modify.viewModel.submitModify()
            assertTrue(chain.waitFor { day.viewModel.traceListFlow.value.lastOrNull()?.QUITTING_TIME == "2024-01-05 18:30:00" })
            assertEquals("2024-01-05 18:30:00", checks(chain, "2024-01-05").last().get("QUITTING_TIME").asString)
            assertTrue(chain.server.unanswered().none { it.contains("attendance/") })

            // The next day's records begin with a return (its punch-in and away are gone): the
            // next-day arrow lists the return and the punch-out.
            val store = chain.server.store()
            @Suppress("UNCHECKED_CAST")
            val records = store.javaClass.getDeclaredField("checks").apply { isAccessible = true }.get(store) as MutableList<JsonObject>
            synchronized(store) {
                records += JsonParser.parseString("""{"RECORD_ID": 2091, "CHECK_ID": "A2091", "USER_ID": "U0001",
                    "CHECK_DATE": "2024-01-06", "INOUT_TYPE": "4", "WORKPLACE_ID": "W0001", "AWAY_ID": "W2091",
                    "AWAY_TYPE": "1", "ATTENDANCE_TIME": "2024-01-06 09:00:00", "AWAY_START_TIME": "2024-01-06 12:00:00",
                    "AWAY_END_TIME": "2024-01-06 13:00:00", "REG_DT": "2024-01-06 13:00:00"}""").asJsonObject
                records += JsonParser.parseString("""{"RECORD_ID": 2092, "CHECK_ID": "A2091", "USER_ID": "U0001",
                    "CHECK_DATE": "2024-01-06", "INOUT_TYPE": "2", "WORKPLACE_ID": "W0001",
                    "ATTENDANCE_TIME": "2024-01-06 09:00:00", "QUITTING_TIME": "2024-01-06 18:00:00",
                    "REG_DT": "2024-01-06 18:00:00"}""").asJsonObject
            }
            day.viewModel.loadNextDay()
            assertTrue(chain.waitFor { day.viewModel.traceListFlow.value.map { it.INOUT_TYPE } == listOf(4, 2) })
            assertEquals("2024-01-06", day.viewModel.selectedDateFlow.value)
        }
    }

    /**
     * The overview filter's workplace list (SelectableSearchFragment): a further page the backend
     * answers with no workplace keeps the workplaces listed, with no empty view.
     */
    @Test
    fun anEmptyFurtherPageKeepsTheWorkplaceList() {
        StartChain().use { chain ->
            val screen = openAttendance(chain)
            val options = SelectableSearchFragment.newInstance(null)
            options.setFilter(FilterManager.getInstance().getFilters().filterIsInstance<WorkplaceFilter>().first())
            screen.supportFragmentManager.beginTransaction().add(options, "workplaces").commitNow()
            assertTrue(chain.waitFor { options.adapter.itemCount > 0 })

            // The next page, past the seed's few workplaces, as a scroll to the last row asks it.
            options.adapter.setNextPage(1)
            options.reloadIfSelected()
            assertFalse(chain.waitFor(5_000) { options.emptyLayout.visibility == View.VISIBLE })
            assertEquals(View.VISIBLE, options.recyclerView.visibility)
        }
    }

    /**
     * A day's detail dialog (AttendanceDetailDialogFragment) open when the screen is recreated: the
     * system makes it again by its class name, with no arguments, and restores it to created; the
     * date and item it was opened with are gone, so the dialog closes.
     */
    @Test
    fun theDetailDialogMadeAgainByTheSystemCloses() {
        StartChain().use { chain ->
            val screen = openAttendance(chain)
            val manager = screen.supportFragmentManager
            val dialog = manager.fragmentFactory.instantiate(screen.classLoader, AttendanceDetailDialogFragment::class.java.name)
            manager.beginTransaction().add(dialog, "detail").setMaxLifecycle(dialog, Lifecycle.State.CREATED).commitNow()
            assertTrue(chain.waitFor { manager.findFragmentByTag("detail") == null })
        }
    }

    /** A filled workplace form of the trace edit at the seed's workplace. */
    private fun form(format: DateTimeFormatter, time: String) = FormUiState.WorkplaceForm(
        timeFormat = format, time = time.substring(11), dateTime = DateTimeUtils.parseDate(time, DateTimeUtils.DATE_MINUTE),
        workplaceId = "W0001", workplaceName = "Gangnam Store", createReason = "Forgot the phone")

    /** The staff member's check records of the day the backend holds. */
    @Suppress("UNCHECKED_CAST")
    private fun checks(chain: StartChain, day: String): List<JsonObject> {
        val store = chain.server.store()
        val checksOf = store.javaClass.getDeclaredMethod("checksOf", String::class.java, LocalDate::class.java)
        checksOf.isAccessible = true
        return checksOf.invoke(store, "U0001", LocalDate.parse(day)) as List<JsonObject>
    }
}
