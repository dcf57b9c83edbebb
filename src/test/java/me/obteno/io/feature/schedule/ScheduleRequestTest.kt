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
import androidx.fragment.app.Fragment
import app.text.DeviceInfo2
import app.util.ServerClock
import calendar.CalendarDates
import kotlinx.coroutines.runBlocking
import me.obteno.data.network.repository.ScheduleRepository
import me.obteno.data.network.repository.remote.ScheduleRemoteDataSource
import me.obteno.domain.usecase.schedule.GetUserSchedules
import me.obteno.io.StartChain
import app.approval.ApprovalScheduleRequest
import app.binding.ApprovalScheduleBinding
import app.binding.ApprovalV2Binding
import app.binding.LeaderMainBinding
import me.obteno.io.activity.main.MainActivity
import me.obteno.io.architecture.approvalV2.ApprovalV2Activity
import me.obteno.io.architecture.approvalV2.ApprovalV2Fragment
import me.obteno.io.architecture.approvalV2.adapter.ApprovalV2Adapter
import me.obteno.io.architecture.approvalV2.detail.ApprovalScheduleDialogFragment
import me.obteno.io.architecture.leader.LeaderFragment
import me.obteno.io.architecture.leader.approval.ApprovalScreens.holder
import me.obteno.io.architecture.leader.approval.ApprovalScreens.open
import me.obteno.io.architecture.leader.approval.ApprovalScreens.rows
import me.obteno.io.architecture.leader.approval.LeaderApprovalFragment
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.data.schedule.usecase.RequestSchedule
import me.obteno.io.architecture.scheduleV3.dialog.ScheduleRequestDialogFragment
import me.obteno.io.cps.R
import me.obteno.io.net.IORestClient
import me.obteno.io.net.NET
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.util.FuncSet
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import schedule.navigation.ScheduleNavigationImpl
import java.time.Duration

/**
 * The staff member's schedule change request: on the calendar (ScheduleCalendarActivity, opened as
 * the staff menu opens it) the schedule button's menu starts the edit mode, a day tapped offers
 * the user's templates, the late shift picked shows on the day, and the confirm opens
 * ScheduleRequestDialogFragment (LegacyFeatureNavigation.showRequestScheduleDialogFragment) with
 * the request; its send action checks the days (check-valid-schedules) and sends the request
 * (RequestSchedule, api/v1/request-schedule). The day carries the waiting request in the staff
 * member's schedules; the manager's Approval tab opens the schedule approvals
 * (api/v1/request-schedule-list), which list the request; approved there (ApprovalSchedules), the
 * day is the requested shift. Rules of the backend (ScheduleApi): a day with a waiting request can't be
 * requested again, and a request without days is refused.
 *
 * A waiting request's detail (ApprovalScheduleDialogFragment): the staff member opens it from the
 * day's sheet on the own calendar (LegacyFeatureNavigation.showScheduleApprovalRequest) and cancels
 * it there; the manager opens one from the schedule approvals and approves it there.
 */
@RunWith(RobolectricTestRunner::class)
class ScheduleRequestTest {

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

    private fun clickable(activity: Activity) = nodes(activity).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }

    /** The calendar's day cells, in grid order: each a tappable node with its day number and its label. */
    private fun cells(activity: Activity): List<Pair<SemanticsNode, List<String>>> = clickable(activity)
        .map { it to textsOf(it) }
        .filter { (_, t) -> t.isNotEmpty() && t.first().toIntOrNull() != null }

    /** The tappable node whose only text is [text] (a menu item, a template of the edit sheet). */
    private fun withText(activity: Activity, text: String) = clickable(activity).firstOrNull { textsOf(it) == listOf(text) }

    /** The tappable node described as [description] (an icon). */
    private fun described(activity: Activity, description: String) = clickable(activity).firstOrNull { node ->
        nodes(node).any { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true }
    }

    private fun tap(node: SemanticsNode?) {
        assertNotNull(node)
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun settle(chain: StartChain, activity: Activity, done: () -> Boolean): Boolean = chain.waitFor {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        roots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }
        done()
    }

    private fun schedules(userId: String, day: DateTime): List<ScheduleData> = runBlocking {
        GetUserSchedules(ScheduleRepository(ScheduleRemoteDataSource()))(
            GetUserSchedules.SchedulesRequestValues(userId, day, day))
    }

    /** The signed-in leader's waiting schedule change requests (api/v1/request-schedule-list). */
    private fun waitingScheduleRequests() = IORestClient.getInstance()
        .rxRequestScheduleList(hashMapOf("PAGE" to "0", "APPROVAL_STATUS" to "0"))
        .blockingFirst().body.ApprovalDatas

    /** The signed-in user's change request of [days], as the request dialog sends it; the answer's code. */
    private fun request(days: List<ScheduleData>): String = IORestClient.getInstance()
        .rxRequestSchedule(RequestSchedule.RequestValues(ArrayList(days), "again").toQueryMap())
        .blockingFirst().header.STATUS_CODE

    /** The manager signs in and opens the Approval tab's Schedule row: the schedule approvals (ApprovalV2Activity). */
    private fun managersScheduleApprovals(chain: StartChain): ApprovalV2Fragment {
        // The start screen (IntroActivity) sets the date formats up on every start; these sign-ins skip it.
        app.datetime.DateTimeUtils.initFormatters(chain.app)
        DeviceInfo2::class.java.getDeclaredField("uuid").apply { isAccessible = true }.set(null, "leader-phone")
        val main = chain.signIn(Robolectric.buildActivity(AccountActivity::class.java).setup().get(),
            "manager@example.com", "manager-pass-1") as MainActivity
        val leader = main.supportFragmentManager.fragments.filterIsInstance<LeaderFragment>().single()
        (leader.viewDataBinding as LeaderMainBinding).bottomNav.selectedItemId = R.id.leaderApprovalTab
        chain.idle()
        val tab = leader.childFragmentManager.findFragmentByTag("1") as LeaderApprovalFragment
        val scheduleMenu = main.getString(R.string.schedule)
        assertTrue("rows: ${rows(tab.requireView()).map { it.first }}",
            chain.waitFor { rows(tab.requireView()).any { it.first.firstOrNull() == scheduleMenu } })
        rows(tab.requireView()).first { it.first.first() == scheduleMenu }.second()
        val approvals = open(chain, ApprovalV2Activity::class.java)
        return approvals.supportFragmentManager.fragments.filterIsInstance<ApprovalV2Fragment>().single()
    }

    /** The request detail (ApprovalScheduleDialogFragment) among [fragments], once its days are shown. */
    private fun detail(chain: StartChain, fragments: () -> List<Fragment>): ApprovalScheduleDialogFragment {
        var dialog: ApprovalScheduleDialogFragment? = null
        assertTrue(chain.waitFor {
            dialog = fragments().filterIsInstance<ApprovalScheduleDialogFragment>().firstOrNull()
            dialog?.approvalViewModel?.itemsLive?.value.orEmpty().any { it is ApprovalScheduleRequest }
        })
        return dialog!!
    }

    /** The detail's days: each day's schedule before the request and as asked. */
    private fun asked(dialog: ApprovalScheduleDialogFragment) = dialog.approvalViewModel.itemsLive.value!!
        .filterIsInstance<ApprovalScheduleRequest>().map { it.beforeSchedule.TMPL_NAME to it.afterSchedule.TMPL_NAME }

    /** Taps [button] of the detail and confirms the question it asks. */
    private fun confirm(chain: StartChain, button: View) {
        button.performClick()
        chain.idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm).performClick()
    }

    @Test
    fun theStaffMembersChangeRequestReachesTheManagersApprovals() {
        StartChain().use { chain ->
            // The staff member opens the schedule from the menu.
            val account = signIn(chain, "staff@example.com", "staff-pass-1", "staff-phone")
            val month = ServerClock.now().withDayOfMonth(1).withTimeAtStartOfDay()
            // A Thursday of this month in its second week or later: a day shift in the seed's weekly schedule.
            val day = (7 until month.dayOfMonth().maximumValue).map { month.plusDays(it) }
                .first { it.dayOfWeek == DateTimeConstants.THURSDAY }
            ScheduleNavigationImpl().navigateScheduleCalendarActivity(account, FuncSet.getWorkPolicy())
            val screen = chain.follow(chain.nextStarted(30_000)!!, { it is ScheduleCalendarActivity }, 30_000)
            assertTrue(screen is ScheduleCalendarActivity)
            val grid = CalendarDates.getDaysOf(month)
            val index = grid.indexOfFirst { it.toLocalDate() == day.toLocalDate() }
            assertTrue("${cells(screen).map { it.second }}", settle(chain, screen) {
                cells(screen).getOrNull(index)?.second == listOf(day.dayOfMonth.toString(), "Day shift")
            })

            // The schedule button's menu: the schedule edit starts the edit mode.
            val editLabel = screen.getString(R.string.fab_edit_schedule)
            tap(described(screen, editLabel))
            assertTrue("${texts(screen)}", settle(chain, screen) { withText(screen, editLabel) != null })
            tap(withText(screen, editLabel))
            val editTitle = screen.getString(R.string.schedule_edit_title)
            assertTrue("${texts(screen)}", settle(chain, screen) { texts(screen).contains(editTitle) })

            // The day tapped: the edit sheet offers the user's templates; the late shift picked shows on the day.
            assertTrue(settle(chain, screen) { cells(screen).size == grid.size })
            tap(cells(screen)[index].first)
            assertTrue("${texts(screen)}", settle(chain, screen) { withText(screen, "Late shift") != null })
            tap(withText(screen, "Late shift"))
            assertTrue("${cells(screen).map { it.second }}", settle(chain, screen) {
                cells(screen)[index].second == listOf(day.dayOfMonth.toString(), "Late shift")
            })

            // Confirm: the change request dialog, with the day's request; its send action sends it.
            tap(described(screen, screen.getString(R.string.schedule_edit_confirm_ok)))
            var dialog: ScheduleRequestDialogFragment? = null
            assertTrue(chain.waitFor {
                dialog = (screen as ScheduleCalendarActivity).supportFragmentManager.fragments
                    .filterIsInstance<ScheduleRequestDialogFragment>().firstOrNull()
                dialog?.view != null
            })
            assertEquals(listOf("Late shift"), dialog!!.scheduleViewModel.getModifiedSchedules().map { it.TMPL_NAME })
            val send = dialog!!.viewDataBinding.titleView
            assertEquals(screen.getString(R.string.sch_cal_schedule_request), send.text.toString())
            send.performClick()
            // Sent: the dialog closes and the calendar is back in its view mode.
            assertTrue(settle(chain, screen) { dialog!!.isRemoving || !dialog!!.isAdded })
            assertTrue("${texts(screen)}", settle(chain, screen) { !texts(screen).contains(editTitle) })

            // The staff member's day carries the waiting request.
            val asked = schedules("U0001", day).single()
            val waitInfo = asked.REQUEST_SCHEDULE_WAIT_INFO
            assertNotNull(waitInfo)
            assertEquals(listOf(day.toString("yyyy-MM-dd"), "1", "13:00"),
                listOf(waitInfo!!.SCH_DATE, waitInfo.SCH_TYPE, waitInfo.SCH_ATTENDANCE_TIME))
            // Until it is processed the weekly shift holds.
            assertEquals("Day shift", asked.TMPL_NAME)

            // A day with a waiting request can't be requested again; a request without days is refused.
            assertNotEquals(NET.CODE.SUCCESS, request(listOf(ScheduleData(day.toString("yyyy-MM-dd")).apply {
                SCH_TYPE = "2"
                TMPL_ID = "T0002"
            })))
            assertNotEquals(NET.CODE.SUCCESS, request(emptyList()))

            // The manager signs in on the sign-in screen; the Approval tab's Schedule row opens the
            // schedule approvals (ApprovalV2Activity, api/v1/request-schedule-list), which list the
            // staff member's request for the day, one day long.
            val list = managersScheduleApprovals(chain)
            assertTrue(chain.waitFor { list.viewModel.pagedData.value?.size == 1 })
            val waiting = list.viewModel.pagedData.value!!.single()
            assertEquals(listOf("U0001", day.toString("yyyy-MM-dd"), 1), listOf(waiting.UserId, waiting.SCH_DATE, waiting.SCH_LIST_CNT))

            // Checked and approved on the list (ApprovalSchedules, "1"): it leaves the list and the
            // day is the late shift (13:00).
            val binding = list.viewDataBinding as ApprovalV2Binding
            binding.badgeView.performClick()
            holder<ApprovalV2Adapter.ItemViewHolder>(binding.recyclerView, 0).binding.card.performClick()
            binding.titleView.performClick()
            assertTrue(chain.waitFor { list.viewModel.pagedData.value?.isEmpty() == true })
            val changed = schedules("U0001", day).single()
            assertEquals(listOf("Late shift", "13:00"), listOf(changed.TMPL_NAME, changed.SCH_ATTENDANCE_TIME))
            assertEquals(null, changed.REQUEST_SCHEDULE_WAIT_INFO)
            assertEquals(emptyList<Any>(), waitingScheduleRequests())
        }
    }

    @Test
    fun aWaitingRequestIsCancelledByItsApplicantOrApprovedInItsDetail() {
        StartChain().use { chain ->
            // The staff member asks for the late shift on a Thursday and, apart, on the Friday after it.
            val account = signIn(chain, "staff@example.com", "staff-pass-1", "staff-phone")
            val month = ServerClock.now().withDayOfMonth(1).withTimeAtStartOfDay()
            val thursday = (7 until month.dayOfMonth().maximumValue - 1).map { month.plusDays(it) }
                .first { it.dayOfWeek == DateTimeConstants.THURSDAY }
            val friday = thursday.plusDays(1)
            for (day in listOf(thursday, friday)) {
                assertEquals(NET.CODE.SUCCESS, request(listOf(ScheduleData(day.toString("yyyy-MM-dd")).apply {
                    SCH_TYPE = "1"
                    TMPL_ID = "T0003"
                })))
            }

            // On the own calendar the Thursday's sheet offers its request, which opens the request's
            // detail (api/v1/approval-schedule-info): the day shift it has, the late shift asked.
            ScheduleNavigationImpl().navigateScheduleCalendarActivity(account, FuncSet.getWorkPolicy())
            val screen = chain.follow(chain.nextStarted(30_000)!!, { it is ScheduleCalendarActivity }, 30_000) as ScheduleCalendarActivity
            val index = CalendarDates.getDaysOf(month).indexOfFirst { it.toLocalDate() == thursday.toLocalDate() }
            assertTrue(settle(chain, screen) { cells(screen).size > index })
            tap(cells(screen)[index].first)
            val requestAction = screen.getString(R.string.sch_cal_schedule_request)
            assertTrue("${texts(screen)}", settle(chain, screen) { withText(screen, requestAction) != null })
            tap(withText(screen, requestAction))
            val own = detail(chain) { screen.supportFragmentManager.fragments }
            assertEquals(listOf("Day shift" to "Late shift"), asked(own))

            // Its cancel, confirmed (api/v1/cancel-schedule): the day has no waiting request any
            // more; a cancelled request can't be cancelled again.
            val id = schedules("U0001", thursday).single().REQUEST_SCHEDULE_WAIT_INFO!!.REQUEST_ID
            confirm(chain, (own.viewDataBinding as ApprovalScheduleBinding).subtitleText)
            assertTrue(settle(chain, screen) { !own.isAdded })
            assertEquals(null, schedules("U0001", thursday).single().REQUEST_SCHEDULE_WAIT_INFO)
            assertNotEquals(NET.CODE.SUCCESS, IORestClient.getInstance().rxCancelSchedule(id).blockingFirst().header.STATUS_CODE)

            // The manager's schedule approvals list the Friday's request alone; a tap opens its
            // detail, whose approval (api/v1/approval-schedule, "1") makes the day the late shift.
            val list = managersScheduleApprovals(chain)
            assertTrue(chain.waitFor { list.viewModel.pagedData.value?.size == 1 })
            holder<ApprovalV2Adapter.ItemViewHolder>((list.viewDataBinding as ApprovalV2Binding).recyclerView, 0).binding.card.performClick()
            val pending = detail(chain) { list.childFragmentManager.fragments }
            assertEquals(listOf("Day shift" to "Late shift"), asked(pending))
            confirm(chain, (pending.viewDataBinding as ApprovalScheduleBinding).titleText)
            assertTrue(chain.waitFor { schedules("U0001", friday).single().TMPL_NAME == "Late shift" })
            assertEquals(emptyList<Any>(), waitingScheduleRequests())
        }
    }
}
