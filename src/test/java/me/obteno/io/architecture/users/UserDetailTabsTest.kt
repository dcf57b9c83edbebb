package me.obteno.io.architecture.users

import android.app.Activity
import android.content.Intent
import android.view.View
import com.google.gson.JsonObject
import me.obteno.io.architecture.common.communication.CommunicationGroupSelectActivity
import me.obteno.io.data.Account
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingSource
import app.widget.list.WidgetListAdapter
import kotlinx.coroutines.runBlocking
import me.obteno.data.network.repository.UserRemoteRepository
import me.obteno.data.network.repository.remote.UserRemoteDataSource
import me.obteno.domain.usecase.user.GetUsers
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.users.detail.UserDetailActivity
import me.obteno.io.architecture.users.detail.legoreport.UserLegoReportFragment
import me.obteno.io.architecture.users.detail.ot.UserOTFragment
import app.binding.UserOTBinding
import app.binding.UserBoardBinding
import me.obteno.io.architecture.data.board.BoardPost
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import me.obteno.io.architecture.users.detail.board.adapter.UserBoardAdapter
import me.obteno.io.architecture.users.detail.board.select.UserBoardSelectDialogFragment
import app.board.list.BoardEvent
import app.schedule.OTMainOt
import attendance.list.adapter.ItemListAdapter
import me.obteno.io.architecture.users.detail.todo.UserTodoFragment
import me.obteno.io.architecture.users.detail.workhistory.UserWorkHistoryFragment
import me.obteno.io.shared.attendance.AttendanceData
import adapters.WorkHistoryAdapter
import app.chart.WorkHistories
import org.joda.time.DateTime
import me.obteno.io.architecture.widget.todo.TodoWidget
import me.obteno.io.cps.R
import me.obteno.io.data.AppNavigator
import me.obteno.io.net.NET
import me.obteno.io.net.data.StaffLegacy
import me.obteno.io.shared.user.User
import me.obteno.io.shared.user.UserLegacy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import app.attendance.AttendanceFragment
import app.datetime.DateTimeUtils
import app.binding.UserProfileBinding5
import me.obteno.io.architecture.users.detail.profile.UserProfileFragment
import org.junit.Test
import profile.ProfileFaceHistory
import users.schedule.adapter.UserWorkScheduleAdapter
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A member's detail opens on its tabs. The manager opens a seed member's detail as the
 * program does (AppNavigator.openUserDetailAtTab, on the to-do tab's index): the tab strip shows the
 * member's tabs with the asked one selected, and the pager shows that tab's screen (UserTodoFragment),
 * whose list holds the member's task of the day as the backend answers it
 * ("api/v1/leader-certain-todo-task", the tasks given to that member), read again when a task's
 * detail answers (8817); another member's to-do tab
 * lists none of them. The board tab lists the posts the member wrote (BoardApi's post list for the
 * member as writer) on the board its picker names. The overtime tab sums the member's stored overtime of a week
 * (OvertimeApi's otw-status-user-summary for the member's USER_ID) and lists it by day. The reports tab, tapped in the strip, lists the reports the member wrote
 * (LegoReportApi's WRITER_LIST, as LGRUserFilter asks for them); its group picker's answer (8870)
 * sets the tab's group. The work history tab lists the
 * member's days of a week with their check-ins (AttendanceHistoryApi for the member's USER_ID), a
 * day's face checks (FaceApi; a day without a punch-out shows no punch-out row), and its mode
 * toggle the month's. The profile tab's face row shows the
 * member's face registrations.
 */
@RunWith(RobolectricTestRunner::class)
class UserDetailTabsTest {

    @Test
    fun aMembersDetailOpensOnItsTabs() {
        StartChain().use { chain ->
            val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
            assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "manager@example.com", "manager-pass-1"))
            val members = working()

            val kim = open(chain, account, members.single { it.userName == "Staff Kim" })
            val strip = kim.binding.contentLayout
            val titles = (0 until strip.childCount).map { (strip.getChildAt(it) as TextView).text.toString() }
            assertEquals(listOf(kim.getString(R.string.sch_cal_profile), kim.getString(R.string.menu_leave), kim.getString(R.string.menu_attendance_history),
                kim.getString(R.string.menu_over_time_work), kim.getString(R.string.menu_todo), kim.getString(R.string.menu_board),
                kim.getString(R.string.menu_lgr)), titles)
            assertTrue("the asked tab is selected", strip.getChildAt(kim.binding.pager.currentItem).isSelected)
            val todo = kim.supportFragmentManager.fragments.filterIsInstance<UserTodoFragment>().single()

            // The tab's list: Staff Kim's tasks ("Count the stock", TK0002, among them) and their count.
            assertTrue("the tab's tasks", chain.waitFor { tasks(todo).isNotEmpty() })
            assertTrue(tasks(todo).map { it.item.taskId }.toString(), "TK0002" in tasks(todo).map { it.item.taskId })
            assertEquals("Count the stock", tasks(todo).single { it.item.taskId == "TK0002" }.item.tdWorkInfo?.title)
            val count = tasks(todo).size.toString()
            assertTrue(texts(todo.requireView()).toString(), chain.waitFor { count in texts(todo.requireView()) })
            // A task tapped opens its result on the activity; its answer (8817, the task changed) makes
            // the tab read its list again: the work's title, changed at the backend, shows.
            tasks(todo).single { it.item.taskId == "TK0002" }.let { it.onClickWidget!!(it) }
            val taskDetail = shadowOf(kim).nextStartedActivity
            val store = chain.server.store()
            synchronized(store) { (store.javaClass.getDeclaredField("todos").apply { isAccessible = true }.get(store) as List<*>)
                .filterIsInstance<JsonObject>().single { it["WORK_ID"].asString == "TD0002" }.addProperty("TITLE", "Count the stock twice") }
            shadowOf(kim).receiveResult(taskDetail, Activity.RESULT_OK, null)
            assertTrue(chain.waitFor { tasks(todo).any { it.item.tdWorkInfo?.title == "Count the stock twice" } })

            // The reports tab, tapped in the strip: the reports Staff Kim wrote (LR9003), no one else's.
            strip.getChildAt(6).performClick()
            chain.idle()
            assertEquals(6, kim.binding.pager.currentItem)
            assertTrue("the tapped tab is selected", strip.getChildAt(6).isSelected && !strip.getChildAt(4).isSelected)
            val reports = kim.supportFragmentManager.fragments.filterIsInstance<UserLegoReportFragment>().single()
            assertTrue("the tab's reports", chain.waitFor { reports.viewModel.data.value.orEmpty().isNotEmpty() })
            assertEquals(listOf("LR9003"), reports.viewModel.data.value.orEmpty().map { it.REPORT_ID })
            // Its empty view opens the report group picker on the activity (the manager has several
            // groups); the group picked there (8870) becomes the tab's group.
            reports.viewDataBinding.emptyView.performClick()
            val groupPicker = shadowOf(kim).nextStartedActivity
            assertEquals(CommunicationGroupSelectActivity::class.java.name, groupPicker.component?.className)
            val sales = Account.getLegoReportGroups().single { it.LGRG_ID == "LG02" }
            shadowOf(kim).receiveResult(groupPicker, Activity.RESULT_OK, Intent().putExtra("EXTRA_KEY_DATA", sales))
            assertEquals("Sales reports", reports.viewModel.groupNameLiveData.value)

            // The work history tab, tapped in the strip: Staff Kim's week of 2024-01-03 (as the title's
            // calendar picks it) lists her days with her check-ins, not the manager's (01-02 08:40).
            strip.getChildAt(2).performClick()
            chain.idle()
            assertEquals(2, kim.binding.pager.currentItem)
            val history = kim.supportFragmentManager.fragments.filterIsInstance<UserWorkHistoryFragment>().single()
            assertTrue("this week loaded", chain.waitFor { history.viewModel.attendanceList.size == 7 })
            history.viewModel.selectDate(DateTime(2024, 1, 3, 0, 0))
            assertTrue("the week shown", chain.waitFor { checkIns(history).contains("2024-01-03 09:12") })
            assertTrue(checkIns(history).toString(), checkIns(history).containsAll(listOf("2024-01-03 09:12", "2024-01-04 08:50")))
            assertTrue(checkIns(history).toString(), "2024-01-02 08:40" !in checkIns(history))
            // A day's row opens its face checks (AttendanceFragment, the member's day at the backend):
            // 01-02's punch-in and punch-out, each with its photo.
            DateTimeUtils.initFormatters(chain.app) // as the start's intro does; this sign-in skips it
            history.viewModel.onContentHidden(days(history).first { it.SCH_DATE == "2024-01-02" })
            chain.idle()
            val face = history.childFragmentManager.fragments.filterIsInstance<AttendanceFragment>().single()
            assertTrue("the day's checks", chain.waitFor { face.attendanceTimeText.text.toString() == "08:55" })
            assertEquals(listOf("Staff Kim", "18:03"), listOf(face.nameText.text.toString(), face.quittingTimeText.text.toString()))
            assertEquals(View.VISIBLE, face.quittingGroup.visibility)
            face.dismiss()
            // The mode toggle the week offers (the month) lists every day of January with its check-ins.
            val toggle = history.viewDataBinding.imageAvatar
            assertTrue("the month offered", toggle.visibility == View.VISIBLE && history.viewDataBinding.imageEmpty.visibility == View.GONE)
            toggle.performClick()
            assertTrue("the month shown", chain.waitFor { days(history).size == 31 })
            assertTrue(checkIns(history).toString(), checkIns(history).containsAll(listOf("2024-01-03 09:12", "2024-01-08 09:00")))
            // 01-08's face checks: a punch-in with its photo and no punch-out shows no punch-out row.
            history.viewModel.onContentHidden(days(history).first { it.SCH_DATE == "2024-01-08" })
            chain.idle()
            val monday = history.childFragmentManager.fragments.filterIsInstance<AttendanceFragment>().single()
            assertTrue("the day's check", chain.waitFor { monday.attendanceTimeText.text.toString() == "09:00" })
            assertEquals(View.GONE, monday.quittingGroup.visibility)
            monday.dismiss()
            assertTrue("the week offered", chain.waitFor { history.viewDataBinding.imageEmpty.visibility == View.VISIBLE })

            // The board tab, tapped in the strip: the posts Staff Kim wrote on the first of the
            // manager's boards (Store board: "Broken freezer", FRC0002), not the manager's posts.
            strip.getChildAt(5).performClick()
            chain.idle()
            assertEquals(5, kim.binding.pager.currentItem)
            val board = kim.supportFragmentManager.fragments.single { it.javaClass.simpleName == "UserBoardFragment" } as KotlinBaseFragment<*, *>
            assertTrue("the tab's posts", chain.waitFor { posts(board).isNotEmpty() })
            assertEquals(listOf("FRC0002"), posts(board).map { it.contentsId })
            // Its title opens the board picker (the manager has two boards); the Managers board
            // picked there, the tab lists her posts on it: none.
            val boardBinding = board.viewDataBinding as UserBoardBinding
            boardBinding.countText.performClick()
            chain.idle()
            val picker = board.childFragmentManager.fragments.filterIsInstance<UserBoardSelectDialogFragment>().single()
            assertTrue("the picker's boards", chain.waitFor { picker.viewModel.categoryName.value.orEmpty().any { it.data?.frgName == "Managers board" } })
            picker.viewModel.onResult(BoardEvent.MoveToHome(picker.viewModel.categoryName.value!!.first { it.data?.frgName == "Managers board" }.data!!))
            chain.idle()
            assertTrue("the Managers board", chain.waitFor { boardBinding.countText.text.toString() == "Managers board" && posts(board).isEmpty() })

            // The overtime tab, tapped in the strip: Staff Kim's week of 2024-01-03 (picked as the
            // period picker does) sums her stored overtime, the approved 1.5 h request of 01-02 and the
            // 2 h assignment of 01-05 (not the manager's hour of 01-05), against her weekly 12 h, and
            // lists both under their days.
            strip.getChildAt(3).performClick()
            chain.idle()
            assertEquals(3, kim.binding.pager.currentItem)
            val ot = kim.supportFragmentManager.fragments.filterIsInstance<UserOTFragment>().single()
            assertTrue("this week loaded", chain.waitFor { ot.viewModel.otwRecords != null })
            ot.viewModel.setSelectedDate(DateTime(2024, 1, 3, 0, 0))
            val otBinding = ot.viewDataBinding as UserOTBinding
            assertTrue(otBinding.countText.text.toString(), chain.waitFor { otBinding.countText.text.toString() == "3.5" })
            assertEquals("/12", otBinding.labelText.text.toString())
            // Pulled to refresh, the tab reads the week again and its spinner stops once it has.
            otBinding.swipeRefreshLayout.isRefreshing = true
            otBinding.refreshListener!!.onRefresh()
            assertTrue("the refresh ends", chain.waitFor { !otBinding.swipeRefreshLayout.isRefreshing })
            assertEquals("3.5", otBinding.countText.text.toString())
            assertTrue(overtime(ot).toString(), chain.waitFor { overtime(ot).map { it.item.OTW_DATE } == listOf("2024-01-02", "2024-01-05") })

            // The profile tab, tapped in the strip: the face row names her latest face registration.
            strip.getChildAt(0).performClick()
            chain.idle()
            val profile = kim.supportFragmentManager.fragments.filterIsInstance<UserProfileFragment>().single()
            val rows = { ((profile.viewDataBinding as UserProfileBinding5).profileList.adapter as UserWorkScheduleAdapter).currentList }
            assertTrue("the face row", chain.waitFor { rows().any { it is ProfileFaceHistory } })
            assertEquals("2024-03-15 08:55:00", rows().filterIsInstance<ProfileFaceHistory>().single().history01.FACE_UPDATE_DT)

            // Another member's detail lists none of Staff Kim's tasks.
            val choi = open(chain, account, members.single { it.userName == "Clerk Choi" })
            val choiTodo = choi.supportFragmentManager.fragments.filterIsInstance<UserTodoFragment>().single()
            chain.waitFor(3_000) { tasks(choiTodo).isNotEmpty() }
            assertEquals(emptyList<String?>(), tasks(choiTodo).map { it.item.taskId })
        }
    }

    /** The detail as AppNavigator starts it for [member], on the to-do tab's index (4). */
    private fun open(chain: StartChain, account: AccountActivity, member: User): UserDetailActivity {
        AppNavigator.openUserDetailAtTab(account, StaffLegacy(UserLegacy(member)), 4)
        val started = shadowOf(account).nextStartedActivity
        assertEquals(UserDetailActivity::class.java.name, started.component?.className)
        return Robolectric.buildActivity(UserDetailActivity::class.java, started).setup().get()
            .also { detail -> assertTrue("the tabs", chain.waitFor { detail.binding.pager.adapter != null }); chain.idle() }
    }

    /** The days the history tab's list shows (its WorkHistories section). */
    private fun days(fragment: UserWorkHistoryFragment): List<AttendanceData> =
        ((fragment.viewDataBinding.listHistory.adapter as? WorkHistoryAdapter)?.currentList.orEmpty())
            .filterIsInstance<WorkHistories>().flatMap { it.histories.filterIsInstance<AttendanceData>() }

    /** The posts the board tab's list shows. */
    private fun posts(fragment: KotlinBaseFragment<*, *>): List<BoardPost> =
        ((fragment.viewDataBinding as UserBoardBinding).recyclerView.adapter as? UserBoardAdapter)?.snapshot()?.items.orEmpty()

    /** The overtime rows the overtime tab's list shows. */
    private fun overtime(fragment: UserOTFragment): List<OTMainOt> =
        ((fragment.viewDataBinding.recyclerView.adapter as? ItemListAdapter)?.currentList.orEmpty()).filterIsInstance<OTMainOt>()

    private fun checkIns(fragment: UserWorkHistoryFragment): List<String?> = days(fragment).map { it.ATTENDANCE_TIME }

    private fun tasks(fragment: UserTodoFragment): List<TodoWidget> =
        ((fragment.viewDataBinding.doneList.adapter as? WidgetListAdapter)?.currentList.orEmpty())
            .filterIsInstance<TodoWidget>()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun working(): List<User> = runBlocking {
        val page = UsersPagingSource(GetUsers(UserRemoteRepository(UserRemoteDataSource())), null, null, null, false, null)
            .load(PagingSource.LoadParams.Refresh(null, 50, false))
        (page as PagingSource.LoadResult.Page).data
    }
}
