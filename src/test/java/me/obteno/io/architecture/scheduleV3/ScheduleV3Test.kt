package me.obteno.io.architecture.scheduleV3

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import adapters.ScheduleCalendarAdapter
import app.adapter.StaffAdapter
import app.binding.CalendarGridBinding
import me.obteno.io.StartChain
import me.obteno.io.architecture.common.view.IOCalendarGridView
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.account.AccountScreens
import me.obteno.io.architecture.scheduleV3.calendar.ScheduleCalendarFragment
import me.obteno.io.architecture.scheduleV3.excel.ScheduleExcelFragment
import me.obteno.io.net.NET
import me.obteno.io.net.data.StaffLegacy
import me.obteno.io.shared.schedule.ScheduleData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.joda.time.DateTime
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The older schedule screen, ScheduleV3Activity, which nothing in the app starts (the
 * test starts it by intent, as the manifest lists it). Without the leader's extra it shows its
 * calendar page: the signed-in staff member's day schedules of the page's period (2020-11-30 to
 * 2021-01-10, as the view model asks them: GetScheduleUser, api/v1/schedule3-staff), one a day in
 * order, from the seed's weekly schedule (Day shift on weekdays, Day off at the weekend). The
 * leader's entry (EXTRA_KEY_FROM_LEADER) shows the grid page instead: the members of the
 * manager's group and its subgroups, a row each with a cell a day.
 * Also two parts of its dialogs: the edit dialog's calendar grid day cell bound before it has a
 * day, and the staff page's adapter (SelectFullDialogFragment, from the template editor) given a
 * next page.
 */
@RunWith(RobolectricTestRunner::class)
class ScheduleV3Test {
    private lateinit var chain: StartChain

    @Before
    fun start() {
        chain = StartChain()
    }

    private fun signIn(email: String, password: String) {
        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, email, password))
    }

    @After
    fun stop() = chain.close()

    @Test
    fun theCalendarPageListsTheStaffMembersDaySchedules() {
        signIn("staff@example.com", "staff-pass-1")
        val screen = Robolectric.buildActivity(ScheduleV3Activity::class.java).setup().get()
        val calendar = screen.supportFragmentManager.fragments.filterIsInstance<ScheduleCalendarFragment>().single()
        val list = calendar.viewDataBinding.recyclerView
        assertTrue("the period's day schedules: ${chain.screen(screen)}",
            chain.waitFor { (list.adapter as ScheduleCalendarAdapter).itemCount == 42 })
        val days = (list.adapter as ScheduleCalendarAdapter).currentList.map { it as ScheduleData }
        assertEquals("2020-11-30", days.first().SCH_DATE)
        assertEquals("2021-01-10", days.last().SCH_DATE)
        // Monday 2020-11-30 to Sunday 2020-12-06: five day shifts, then the weekend off.
        assertEquals(listOf("Day shift", "Day shift", "Day shift", "Day shift", "Day shift", "Day off", "Day off"),
            days.take(7).map { it.TMPL_NAME })
        assertTrue("the rows drawn: ${chain.screen(screen)}",
            chain.waitFor { AccountScreens.texts(screen.window.decorView).contains("2020-11-30 Day shift") })
    }

    @Test
    fun theLeadersEntryShowsTheGroupsGrid() {
        signIn("manager@example.com", "manager-pass-1")
        val intent = Intent(chain.app, ScheduleV3Activity::class.java).putExtra("EXTRA_KEY_FROM_LEADER", true)
        val screen = Robolectric.buildActivity(ScheduleV3Activity::class.java, intent).setup().get()
        val grid = screen.supportFragmentManager.fragments.filterIsInstance<ScheduleExcelFragment>().single()
        val table = grid.viewDataBinding.tableLayout
        // The manager's group and its subgroup (GetScheduleGroup, api/v1/schedule3-group): a row a
        // member, the name and then a cell a day of November 2020.
        assertTrue("the group's rows: ${chain.screen(screen)}", chain.waitFor {
            val texts = AccountScreens.texts(screen.window.decorView)
            texts.contains("Manager Lee") && texts.contains("Staff Kim")
        })
        val row = (0 until table.childCount).map { table.getChildAt(it) as ViewGroup }
            .single { (it.getChildAt(0) as TextView).text == "Staff Kim" }
        assertEquals(31, row.childCount)
        // 2020-11-02 is a Monday, 2020-11-01 a Sunday.
        assertEquals("Day off", (row.getChildAt(1) as TextView).text.toString())
        assertEquals("Day shift", (row.getChildAt(2) as TextView).text.toString())
    }

    @Test
    fun aCalendarDayCellBindsBeforeItsDayIsSet() {
        val context = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        val cell = CalendarGridBinding.inflate(LayoutInflater.from(context), null, false)
        // The cell's first full rebind, before the grid has handed it a day.
        cell.executePendingBindings()
        assertEquals(View.GONE, cell.selectionMarker.visibility)
        val today = DateTime.now()
        cell.setDayItem(IOCalendarGridView.DayItem(today))
        cell.executePendingBindings()
        assertEquals(today.dayOfMonth.toString(), cell.dayText.text.toString())
    }

    @Test
    fun aFurtherPageOfStaffIsInsertedBeforeTheFooter() {
        val adapter = StaffAdapter(chain.app, null)
        val inserted = mutableListOf<Pair<Int, Int>>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                inserted += positionStart to itemCount
            }
        })
        adapter.addData(listOf(StaffLegacy(), StaffLegacy()))
        adapter.addData(listOf(StaffLegacy()))
        // Two rows, then one more at position 2; the footer follows at 3.
        assertEquals(listOf(2 to 1), inserted)
        assertEquals(4, adapter.itemCount)
    }
}
