package me.obteno.io.architecture.users.detail

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.attendance.view.ScheduleChartViewHolder
import app.binding.RecyclerFragmentBinding
import app.binding.ScheduleBarChartBinding
import app.binding.ScheduleBarChartBinding2
import app.chart.WorkHistories
import app.datetime.DateTimeUtils
import app.chart.WorkHistoryStatusMonthly
import app.chart.WorkHistoryStatusWeekly
import app.data.state.ApprovalDetailModel
import app.data.state.DualValueRow
import app.data.state.ProgressSection
import app.viewholder2.HeaderHolder
import app.viewholder2.ItemCardHolder
import app.viewholder2.SummaryHolder
import binding.WorkHistoryBinding
import me.obteno.io.architecture.users.detail.workhistory.MyWorkHistoryFragment
import com.google.gson.JsonObject
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.common.view.AttendanceDisplayItem
import me.obteno.io.architecture.common.dialog.ComposeConfirmDialog
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import me.obteno.io.architecture.users.detail.workhistory.MyWorkHistoryViewModel
import me.obteno.io.cps.R
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.G.SCHEDULE
import me.obteno.io.fragment.ExportAttendanceFragment
import me.obteno.io.scheduleV2.dialog.CalendarDialog
import me.obteno.io.shared.attendance.AttendanceData
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The own attendance history. The staff member opens it as the menu does
 * (AppNavigator.openMyWorkHistory -> MyWorkHistoryActivity with MyWorkHistoryFragment) and picks a
 * day: the week of that day lists the staff member's days with their check records from the backend
 * (AttendanceHistoryApi over seed-attendance-history.json), and none of another member's. Then the
 * month view lists every day of the month with the month's records. Its mail icon sends a month's
 * history to an e-mail address.
 */
@RunWith(RobolectricTestRunner::class)
class MyWorkHistoryTest {

    @Test
    fun theStaffMembersHistoryListsTheirDaysWithTheirRecords() {
        StartChain().use { chain ->
            val fragment = openHistory(chain)
            val viewModel = fragment.viewModel as MyWorkHistoryViewModel

            // The screen opens on this week; then the week of 2024-01-03, as the calendar's pick sets it.
            assertTrue("this week loaded", chain.waitFor { viewModel.attendanceList.size == 7 })
            viewModel.setDate(DateTime(2024, 1, 3, 0, 0))
            assertTrue("the week loaded", chain.waitFor { viewModel.attendanceList.any { it.SCH_DATE == "2024-01-03" } })
            val week = viewModel.attendanceList
            assertEquals(week.map { it.SCH_DATE }.toString(), 7, week.size)
            assertEquals("2024-01-03 09:12", day(week, "2024-01-03").ATTENDANCE_TIME)
            assertEquals("2024-01-04 08:50", day(week, "2024-01-04").ATTENDANCE_TIME)
            // Another member's check-in (U0002 on 01-02, 08:40) is not the staff member's.
            assertTrue(week.toString(), week.none { it.ATTENDANCE_TIME == "2024-01-02 08:40" })
            assertTrue(week.all { it.UserId == viewModel.staff.UserId })
            // The list the screen shows holds the days as one section.
            val days = viewModel.historiesLive.value.orEmpty().filterIsInstance<WorkHistories>()
            assertEquals(1, days.size)
            // Its count rows lay out (their bindings had no mapper entry): the rate, the worked (3) /
            // no-show (2) row and the late / early-leave cards.
            val adapter = (fragment as MyWorkHistoryFragment).adapter
            assertTrue(chain.waitFor { adapter.currentList == viewModel.historiesLive.value })
            val list = (fragment.viewDataBinding as WorkHistoryBinding).recyclerList
            val bound = adapter.currentList.withIndex().filter { it.value is ProgressSection || it.value is DualValueRow || it.value is ApprovalDetailModel }
                .map { (i, _) -> adapter.createViewHolder(list, adapter.getItemViewType(i)).also { adapter.onBindViewHolder(it, i) } }
            val summary = bound.filterIsInstance<SummaryHolder>().single().binding
            assertEquals("3 2", "${summary.titleView.text} ${summary.valueView.text}")
            assertEquals("3", bound.filterIsInstance<HeaderHolder>().single().binding.countText.text.toString())
            assertEquals("Late", bound.filterIsInstance<ItemCardHolder>().single().binding.valueText.text.toString())
            // The week's chart row lays out with the days' check-ins (its bars parse them as DATE_MINUTE).
            val chart = adapter.currentList.indexOfFirst { it is WorkHistoryStatusWeekly }
            val chartRow = adapter.createViewHolder(list, adapter.getItemViewType(chart)).also { adapter.onBindViewHolder(it, chart) }
            assertTrue(chartRow is ScheduleChartViewHolder)

            // The month view: every day of January with the month's records (01-08 is the next week's).
            viewModel.selectMode(0)
            assertTrue("the month loaded", chain.waitFor { viewModel.attendanceList.size == 31 })
            val month = viewModel.attendanceList
            assertEquals("2024-01-08 09:00", day(month, "2024-01-08").ATTENDANCE_TIME)
            assertEquals("2024-01-03 09:12", day(month, "2024-01-03").ATTENDANCE_TIME)
            assertTrue(month.none { it.ATTENDANCE_TIME == "2024-01-02 08:40" })

            // The title opens the calendar (CalendarDialog): its month tab, February and confirm
            // load that month; cancel closes it and keeps the month.
            (fragment.viewDataBinding as WorkHistoryBinding).headerText.performClick()
            chain.idle()
            val calendar = ShadowDialog.getLatestDialog() as CalendarDialog
            listOf(R.id.tabMonth, R.id.month2, R.id.confirm).forEach { calendar.findViewById<View>(it).performClick() }
            assertFalse(calendar.isShowing)
            assertTrue("February loaded", chain.waitFor { viewModel.attendanceList.size == 29 })
            (fragment.viewDataBinding as WorkHistoryBinding).headerText.performClick()
            chain.idle()
            (ShadowDialog.getLatestDialog() as CalendarDialog).let { it.findViewById<View>(R.id.cancel).performClick(); assertFalse(it.isShowing) }
            assertEquals(29, viewModel.attendanceList.size)

            // The mail icon opens the export (ExportAttendanceFragment): its send stays off for an
            // address that isn't one; sent and confirmed, the month goes to the address
            // (api/v1/export-attendance).
            (fragment.viewDataBinding as WorkHistoryBinding).iconOne.performClick()
            chain.idle()
            val export = fragment.childFragmentManager.fragments.filterIsInstance<ExportAttendanceFragment>().single().requireView()
            export.findViewById<EditText>(R.id.emailInput).setText("kim-at-example")
            assertFalse(export.findViewById<View>(R.id.sendButton).isEnabled)
            export.findViewById<EditText>(R.id.emailInput).setText("kim@example.com")
            export.findViewById<View>(R.id.sendButton).performClick()
            chain.idle()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm).performClick()
            val mails = chain.server.store().let { store ->
                @Suppress("UNCHECKED_CAST")
                store.javaClass.getDeclaredMethod("table", String::class.java).apply { isAccessible = true }.invoke(store, "attendanceExports") as List<JsonObject>
            }
            assertTrue(chain.waitFor { mails.any { it.get("EMAIL").asString == "kim@example.com" && it.get("USER_ID").asString == "U0001" } })
        }
    }

    @Test
    fun theDaysToggleCollapsesAndExpandsTheirList() {
        StartChain().use { chain ->
            val fragment = openHistory(chain)
            assertTrue("this week loaded", chain.waitFor { (fragment.viewModel as MyWorkHistoryViewModel).attendanceList.size == 7 })
            // The days' row (ExpandableAttendanceHolder) shows its list; a tap on its toggle hides
            // the list, a second tap shows it again.
            val days = DataBindingUtil.getBinding<RecyclerFragmentBinding>(row(chain, fragment, WorkHistories::class.java).itemView)!!
            assertEquals(View.VISIBLE, days.recyclerView.visibility)
            days.listLayout.performClick()
            assertEquals(View.GONE, days.recyclerView.visibility)
            days.listLayout.performClick()
            assertEquals(View.VISIBLE, days.recyclerView.visibility)
            // Its help button opens the help on the abnormal days.
            days.rightImage.performClick()
            chain.idle()
            assertTrue(ShadowDialog.getLatestDialog() is ComposeConfirmDialog)
            // A day of its list (AttendanceViewHolder's AttendanceDisplayItem): today's work day with no
            // clock-in yet is not "no attendance", and an early leave of exactly an hour reads as 60
            // minutes.
            val today = AttendanceDisplayItem(AttendanceData(SCH_TYPE = SCHEDULE.WORK.toString(),
                SCH_DATE = DateTimeUtils.ISO_DATE.print(DateTime.now()), EARLY_TIME = 60))
            assertNull(today.attendanceText)
            assertEquals(fragment.getString(R.string.earlyLeaveMinutes, "60"), today.earlyText)
        }
    }

    @Test
    fun aDayWithAClockOutButNoClockInDrawsOnTheWeekAndMonthCharts() {
        StartChain().use { chain ->
            val fragment = openHistory(chain)
            val viewModel = fragment.viewModel as MyWorkHistoryViewModel
            assertTrue("this week loaded", chain.waitFor { viewModel.attendanceList.size == 7 })
            viewModel.setDate(DateTime(2024, 1, 3, 0, 0))
            assertTrue("the week loaded", chain.waitFor { viewModel.attendanceList.any { it.SCH_DATE == "2024-01-03" } })
            // On 01-05 the staff member forgot the clock-in and only clocked out at 18:00, so the
            // day comes with a clock-out time and no clock-in time. The week's chart
            // (ScheduleChartViewHolder) draws that day with no worked span.
            day(viewModel.attendanceList, "2024-01-05").QUITTING_TIME = "2024-01-05 18:00"
            assertEquals(0f, workedSpan(row(chain, fragment, WorkHistoryStatusWeekly::class.java), "2024-01-05"))
            // The month's chart (AttendanceChartHolder) does the same.
            viewModel.selectMode(0)
            assertTrue("the month loaded", chain.waitFor { viewModel.attendanceList.size == 31 })
            day(viewModel.attendanceList, "2024-01-05").QUITTING_TIME = "2024-01-05 18:00"
            assertEquals(0f, workedSpan(row(chain, fragment, WorkHistoryStatusMonthly::class.java), "2024-01-05"))
        }
    }

    /** Signs the staff member in and opens the own history as the menu does. */
    private fun openHistory(chain: StartChain): MyWorkHistoryFragment {
        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        val main = chain.signIn(account, "staff@example.com", "staff-pass-1")

        AppNavigator.openMyWorkHistory(main)
        val opened = shadowOf(main).nextStartedActivity
        assertEquals("me.obteno.io.architecture.users.detail.MyWorkHistoryActivity", opened.component?.className)
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(opened.component!!.className) as Class<out Activity>
        val history = Robolectric.buildActivity(screen, opened).setup().get() as FragmentActivity
        chain.idle()
        return history.supportFragmentManager.fragments.single { it is KotlinBaseFragment<*, *> } as MyWorkHistoryFragment
    }

    /** The list's row of the first item of [type], created and bound as the list does (WorkHistoryAdapter). */
    private fun row(chain: StartChain, fragment: MyWorkHistoryFragment, type: Class<*>): RecyclerView.ViewHolder {
        val adapter = fragment.adapter
        assertTrue(chain.waitFor { adapter.currentList == (fragment.viewModel as MyWorkHistoryViewModel).historiesLive.value })
        val at = adapter.currentList.indexOfFirst { type.isInstance(it) }
        val list = (fragment.viewDataBinding as WorkHistoryBinding).recyclerList
        return adapter.createViewHolder(list, adapter.getItemViewType(at)).also { adapter.onBindViewHolder(it, at) }
    }

    /** The worked section (the third of the stack) of the date's bar on a chart row. */
    private fun workedSpan(chartRow: RecyclerView.ViewHolder, date: String): Float {
        val binding = DataBindingUtil.getBinding<ViewDataBinding>(chartRow.itemView)
        val chart = (binding as? ScheduleBarChartBinding2)?.chart ?: (binding as ScheduleBarChartBinding).barChart
        return chart.data.dataSets[0].entries.single { (it.data as AttendanceData).SCH_DATE == date }.yVals!![2]
    }

    private fun day(list: List<AttendanceData>, date: String): AttendanceData = list.single { it.SCH_DATE == date }
}
