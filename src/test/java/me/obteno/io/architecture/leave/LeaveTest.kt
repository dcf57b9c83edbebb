package me.obteno.io.architecture.leave

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.approval.ApprovalLeaveDateChangeRequest
import app.binding.ApprovalLeaveBaseBinding
import app.binding.FragmentLeaveAddBinding
import app.binding.LeaveRequestBinding
import app.binding.LeaveTypeDetailBinding
import app.datetime.ServerTimeSync
import app.text.AppUtils
import app.util.format
import com.google.gson.JsonObject
import me.obteno.io.StartChain
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.approvalV2.detail.ApprovalLeaveDialogFragment
import me.obteno.io.architecture.approvalV2.detail.ApprovalLeaveViewModel
import me.obteno.io.architecture.leave.detail.LeaveTypeDetailDialogFragment
import me.obteno.io.architecture.leave.request.LeaveAddDialogFragment
import me.obteno.io.architecture.leave.request.LeaveRequestDialogFragment
import me.obteno.io.architecture.leave.request.getNetWorkMinutes
import me.obteno.io.architecture.leave.reminder.table
import me.obteno.io.cps.R
import me.obteno.io.data.AppNavigator
import me.obteno.io.feature.leave.reminder.datechange.LeaveDateChangeActivity
import me.obteno.io.feature.leave.reminder.datechange.LeaveDateChangeViewModel
import me.obteno.io.net.NET
import me.obteno.io.shared.otw.OTW
import me.obteno.io.shared.schedule.ScheduleData
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Leave: the staff member's leave screen (LeaveActivity, opened as the staff menu's leave
 * item opens it) lists the leave types with their remaining days from the backend; a type opens its
 * detail, whose request card opens the request dialog; there the add dialog picks the day and the
 * day unit, the request is confirmed in the summary dialog and sent, and the type's detail lists the
 * day among its waiting days. Also the rules the dialogs and the backend apply: no unit or no day
 * gives nothing to send, and more days than remain are refused. The leave screen's history action
 * then lists the month's leave by user, the new day counted in the staff member's total. A promoted
 * leave (the second company's barista's day designated under a leave-use reminder) moves to another
 * day from its detail, once while the change waits.
 */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class LeaveTest {

    private fun root(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { root(view.getChildAt(it)) }
        else -> null
    }

    private fun texts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            node.children.flatMap { texts(it) }

    /** Robolectric marks no window visible, so nothing draws: the tree is laid out, as the compose test rule does, before it is read. */
    private fun composeTexts(activity: Activity): List<String> =
        root(activity.window.decorView)?.let { it.measureAndLayoutForTest(); texts(it.semanticsOwner.unmergedRootSemanticsNode) }.orEmpty()

    /** The clickable nodes of the screen's compose tree, in the order they are drawn. */
    private fun clickables(node: SemanticsNode): List<SemanticsNode> =
        (if (node.config.getOrNull(SemanticsActions.OnClick) != null) listOf(node) else emptyList()) +
            node.children.flatMap { clickables(it) }

    /** Taps the clickable node that shows [text] in [window] (an activity's or a dialog's), as a finger on it would. */
    private fun tap(window: View, text: String) {
        val owner = root(window)!!.also { it.measureAndLayoutForTest() }.semanticsOwner
        clickables(owner.unmergedRootSemanticsNode).first { text in texts(it) }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun tap(activity: Activity, text: String) = tap(activity.window.decorView, text)

    /** The day row of a leave type detail's list that shows [day] (its clickable container). */
    private fun dayRow(list: ViewGroup, day: DateTime): View? =
        (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { row -> viewTexts(row).any { it.startsWith(day.toString("yyyy.MM.dd")) } }
            ?.let { clickable(it) }

    private fun clickable(view: View): View? = if (view.hasOnClickListeners()) view
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { clickable(group.getChildAt(it)) } }

    private inline fun <reified T : Fragment> child(parent: Fragment): T? =
        parent.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    private fun viewTexts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { viewTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The backend's stored leave requests (its store's tables are package-private: read by reflection). */
    @Suppress("UNCHECKED_CAST")
    private fun leaveRequests(chain: StartChain): List<JsonObject> = chain.server.store().let { store ->
        val table = store.javaClass.getDeclaredMethod("table", String::class.java).apply { isAccessible = true }
        synchronized(store) { (table.invoke(store, "leaveRequests") as List<JsonObject>).toList() }
    }

    /** A day of this month that holds no seeded request (seed days: 3 and 2 days ago, 10 and 20 days on; the barista's 14 and 15). */
    private fun freeDay(): DateTime {
        val today = ServerTimeSync.getNow().withTimeAtStartOfDay()
        return if (today.dayOfMonth + 5 <= today.dayOfMonth().maximumValue) today.plusDays(5) else today.minusDays(5)
    }

    /** Signs the staff member in and opens the leave screen the way the staff menu does. */
    private fun openLeave(chain: StartChain, email: String = "staff@example.com", password: String = "staff-pass-1",
                          type: String = "Annual leave"): Pair<LeaveActivity, LeaveMainFragment> {
        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, email, password))
        AppNavigator.openLeave(account, false)
        val intent = chain.nextStarted(30_000)!!
        val leave = Robolectric.buildActivity(LeaveActivity::class.java, intent).setup().get()
        val main = (leave as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<LeaveMainFragment>().first()
        assertTrue(chain.waitFor { type in composeTexts(leave) })
        return leave to main
    }

    /** From the leave screen: the type's detail, and the approval detail its day row opens (as its holder reads it). */
    private fun openDay(chain: StartChain, leave: LeaveActivity, main: LeaveMainFragment, type: String, list: (LeaveTypeDetailBinding) -> ViewGroup,
                        day: DateTime): Pair<LeaveTypeDetailDialogFragment, ApprovalLeaveDialogFragment> {
        tap(leave, type)
        assertTrue(chain.waitFor { child<LeaveTypeDetailDialogFragment>(main)?.view != null })
        val detail = child<LeaveTypeDetailDialogFragment>(main)!!
        val rows = list(detail.viewDataBinding as LeaveTypeDetailBinding)
        assertTrue(chain.waitFor { dayRow(rows, day) != null })
        dayRow(rows, day)!!.performClick()
        assertTrue(chain.waitFor { (child<ApprovalLeaveDialogFragment>(detail)?.viewModel as? ApprovalLeaveViewModel)?.approvalItems?.value?.isNotEmpty() == true })
        return detail to child<ApprovalLeaveDialogFragment>(detail)!!
    }

    /** The history action of the leave screen's top bar (after the back icon): the month's leave by user. */
    private fun openHistory(chain: StartChain, leave: LeaveActivity): LeaveHistoryFragment {
        val owner = root(leave.window.decorView)!!.also { it.measureAndLayoutForTest() }.semanticsOwner
        clickables(owner.unmergedRootSemanticsNode)[1].config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(chain.waitFor {
            leave.supportFragmentManager.fragments.filterIsInstance<LeaveHistoryFragment>().firstOrNull()?.view
                ?.let { "Staff Kim" in viewTexts(it) } == true
        })
        return leave.supportFragmentManager.fragments.filterIsInstance<LeaveHistoryFragment>().first()
    }

    /** From the leave screen: the type's detail, its request card, then the add dialog of the request. */
    private fun openAdd(chain: StartChain, leave: LeaveActivity, main: LeaveMainFragment, type: String):
            Triple<LeaveTypeDetailDialogFragment, LeaveRequestDialogFragment, LeaveAddDialogFragment> {
        tap(leave, type)
        assertTrue(chain.waitFor { child<LeaveTypeDetailDialogFragment>(main)?.view != null })
        val detail = child<LeaveTypeDetailDialogFragment>(main)!!
        val detailBinding = detail.viewDataBinding as LeaveTypeDetailBinding
        assertTrue(chain.waitFor { detailBinding.cardView.visibility == View.VISIBLE })
        detailBinding.cardView.performClick()
        assertTrue(chain.waitFor { child<LeaveRequestDialogFragment>(detail)?.view != null })
        val request = child<LeaveRequestDialogFragment>(detail)!!
        chain.idle()
        (request.viewDataBinding as LeaveRequestBinding).layoutForm.performClick()
        assertTrue(chain.waitFor { child<LeaveAddDialogFragment>(request)?.view != null })
        return Triple(detail, request, child<LeaveAddDialogFragment>(request)!!)
    }

    @Test
    fun aDayRequestedFromTheLeaveScreenLowersTheBalanceAndIsInTheHistory() {
        StartChain().use { chain ->
            val (leave, main) = openLeave(chain)
            // Annual leave: 15 granted, 2 days used, half a day waiting.
            assertTrue(composeTexts(leave).contains("12.5 days left"))

            val (_, request, add) = openAdd(chain, leave, main, "Annual leave")
            val addBinding = add.viewDataBinding as FragmentLeaveAddBinding
            val day = freeDay()
            // The day tapped on the calendar, then a full day (a unit needs a day first).
            addBinding.calendar.onDateListener!!.onRangeSelected(day, day)
            chain.idle()
            addBinding.emptyText.performClick()
            chain.idle()
            assertEquals(View.VISIBLE, addBinding.formContainer.visibility)
            addBinding.formContainer.performClick()
            assertTrue(chain.waitFor { request.requireLeaveViewModel().collectSchedules().size == 1 })

            // Sent from the request dialog, confirmed in its summary.
            val requestBinding = request.viewDataBinding as LeaveRequestBinding
            assertTrue(chain.waitFor { requestBinding.textDate.isEnabled })
            requestBinding.textDate.performClick()
            assertTrue(chain.waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btn_ok) != null })
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_ok)!!.performClick()

            // The dialogs close and the leave screen shows the lowered balance.
            assertTrue(chain.waitFor { "11.5 days left" in composeTexts(leave) })
            val stored = leaveRequests(chain).last()
            assertEquals("U0001", stored.get("USER_ID").asString)
            assertEquals("WAIT", stored.get("STATE").asString)
            assertEquals(day.toString("yyyy-MM-dd"), stored.getAsJsonArray("SCHEDULES")[0].asJsonObject.get("SCH_DATE").asString)

            // The type's detail, opened again, lists the day among its days waiting for approval.
            if (child<LeaveTypeDetailDialogFragment>(main) == null) tap(leave, "Annual leave")
            assertTrue(chain.waitFor {
                child<LeaveTypeDetailDialogFragment>(main)?.let { detail ->
                    detail.view != null && viewTexts((detail.viewDataBinding as LeaveTypeDetailBinding).extraContainer)
                        .any { it.startsWith(day.toString("yyyy.MM.dd")) }
                } == true
            })
            // Its leave-use reminder row opens the reminder screen on the activity; that screen's
            // answer (8817, RESULT_OK: a plan sent) reloads the detail, the reminder now waiting.
            val detailBinding = child<LeaveTypeDetailDialogFragment>(main)!!.viewDataBinding as LeaveTypeDetailBinding
            assertTrue(chain.waitFor { detailBinding.balanceValue.text.toString() == leave.getString(R.string.reminder_status_need_submit) })
            detailBinding.balanceText.performClick()
            val reminder = generateSequence { chain.nextStarted(30_000) }.first { it.component?.className?.endsWith(".LeaveReminderActivity") == true }
            synchronized(chain.server.store()) { table(chain, "leaveReminders").first { it.get("REMINDER_ID").asString == "LM0001" }.addProperty("SUBMIT_STATUS", "WAIT_APPROVE") }
            shadowOf(leave).receiveResult(reminder, Activity.RESULT_OK, null)
            assertTrue(chain.waitFor { detailBinding.balanceValue.text.toString() == leave.getString(R.string.reminder_status_wait_approve) })

            // The history's row of the staff member counts the day in the month's total (the
            // seed's waiting and approved days of this month, and the new one).
            val today = ServerTimeSync.getNow().withTimeAtStartOfDay()
            val total = 1f + listOf(-3 to 1f, -2 to 1f, 10 to 0.5f)
                .filter { today.plusDays(it.first).monthOfYear == today.monthOfYear }.map { it.second }.sum()
            val history = openHistory(chain, leave)
            assertTrue(chain.waitFor { AppUtils.formatFloatGrouped(total) in viewTexts(history.requireView()) })
        }
    }

    /**
     * A promoted leave (days designated under a leave-use reminder) that is approved and to come:
     * its detail, opened from the type's planned days, offers the date change; the change screen
     * sends the day picked in the add dialog in its place, and the new request's detail shows the
     * days before and after. A second change of the same leave is refused while the first waits.
     */
    @Test
    fun aPromotedLeaveMovesToAnotherDayFromItsDetailOnce() {
        StartChain().use { chain ->
            val (leave, main) = openLeave(chain, "staff@maplecoffee.example", "maple-pass-1", "Paid leave")
            val today = ServerTimeSync.getNow().withTimeAtStartOfDay()
            val planned = today.plusDays(14)
            val (typeDetail, approval) = openDay(chain, leave, main, "Paid leave", { it.recordLayout }, planned)
            val info = approval.viewModel as ApprovalLeaveViewModel
            val binding = approval.viewDataBinding as ApprovalLeaveBaseBinding
            assertEquals(listOf(planned.toString("yyyy-MM-dd")), info.approvalLegacy!!.REQUEST_LEAVE_LISTS.map { it.SCH_DATE })
            assertTrue(chain.waitFor { binding.leftLayout.visibility == View.VISIBLE })
            assertEquals(approval.getString(R.string.request_date_change), binding.subtitleView.text.toString())

            // The date change screen, after the server's check; without a day its request stays off.
            binding.subtitleView.performClick()
            val change = Robolectric.buildActivity(LeaveDateChangeActivity::class.java, chain.nextStarted(30_000)!!).setup().get()
            val model = ViewModelProvider(change)[LeaveDateChangeViewModel::class.java]
            assertTrue(chain.waitFor { approval.getString(R.string.date_add_first) in composeTexts(change) })
            assertFalse(model.uiState.value.requestButtonEnable)

            // A day picked in the add dialog, sent after the confirmation.
            tap(change, change.getString(R.string.date_add_first))
            assertTrue(chain.waitFor { change.supportFragmentManager.fragments.filterIsInstance<LeaveAddDialogFragment>().firstOrNull()?.view != null })
            val add = change.supportFragmentManager.fragments.filterIsInstance<LeaveAddDialogFragment>().first().viewDataBinding as FragmentLeaveAddBinding
            val day = freeDay()
            add.calendar.onDateListener!!.onRangeSelected(day, day)
            chain.idle()
            add.emptyText.performClick()
            chain.idle()
            add.formContainer.performClick()
            val send = change.getString(R.string.leave_date_change_request_days, "1")
            assertTrue("${composeTexts(change)}", chain.waitFor { model.uiState.value.requestButtonEnable && send in composeTexts(change) })
            tap(change, send)
            assertTrue(chain.waitFor { ShadowDialog.getLatestDialog()?.window?.decorView?.let { root(it) } != null })
            tap(ShadowDialog.getLatestDialog().window!!.decorView, change.getString(R.string.confirm))
            assertTrue(chain.waitFor { change.isFinishing })
            val stored = leaveRequests(chain).last()
            assertEquals(listOf("U0006", "WAIT", "LR0004"), listOf("USER_ID", "STATE", "BEFORE_REQUEST_ID").map { stored.get(it).asString })
            // A whole day in place of the whole day before.
            val moved = stored.getAsJsonArray("SCHEDULES").single().asJsonObject
            assertEquals(listOf(day.toString("yyyy-MM-dd"), "0"), listOf(moved.get("SCH_DATE").asString, moved.get("SCH_IS_HALF_LEAVE").asString))

            // The same leave again: the check refuses while the change waits, and nothing opens.
            binding.subtitleView.performClick()
            assertTrue(chain.waitFor {
                ShadowToast.getLatestToast()?.view?.let { approval.getString(R.string.approval_request_failed) in viewTexts(it) } == true
            })
            assertEquals(null, chain.nextStarted(1_000))

            // The type's days waiting for approval hold the new day, whose detail shows the days before and after.
            typeDetail.dismissNow()
            val (_, waiting) = openDay(chain, leave, main, "Paid leave", { it.extraContainer }, day)
            assertEquals(View.GONE, (waiting.viewDataBinding as ApprovalLeaveBaseBinding).leftLayout.visibility)
            val card = (waiting.viewModel as ApprovalLeaveViewModel).approvalItems.value!!.filterIsInstance<ApprovalLeaveDateChangeRequest>().single()
            assertEquals(listOf(planned, day).map { listOf(it.format(DateTimePrintFormat.yyyyMMddEEE)) },
                listOf(card.beforeLeave.map { it.date }, card.afterLeaves.map { it.date }))
        }
    }

    @Test
    fun withoutADayUnitOrADayTheAddDialogGivesNothingToSendAndMoreDaysThanRemainAreRefused() {
        StartChain().use { chain ->
            val (leave, main) = openLeave(chain)
            val (_, request, add) = openAdd(chain, leave, main, "Sick leave")
            val addBinding = add.viewDataBinding as FragmentLeaveAddBinding
            val requestBinding = request.viewDataBinding as LeaveRequestBinding

            // The part-day times the add dialog takes from the day's schedule count its work net of
            // the break and the OTW: 09:00 to 18:00 with a 01:00 break is 480 minutes, an OTW
            // without a start taking nothing off.
            val schedule = ScheduleData().apply {
                SCH_TYPE = "1"; SCH_ATTENDANCE_TIME = "09:00"; SCH_QUITTING_TIME = "18:00"; SCH_BREAK_TIME = "01:00"
                OTW_SCHEDULE = OTW().apply { OTW_END_TIME = "20:00" }
            }
            assertEquals(480, getNetWorkMinutes(schedule))

            // A day but no unit: the add button stays hidden and adds nothing.
            val first = freeDay()
            addBinding.calendar.onDateListener!!.onRangeSelected(first, first)
            chain.idle()
            assertEquals(View.GONE, addBinding.formContainer.visibility)
            addBinding.formContainer.performClick()
            chain.idle()
            assertTrue(request.requireLeaveViewModel().collectSchedules().isEmpty())
            assertFalse(requestBinding.textDate.isEnabled)

            // Three days of sick leave where two remain (a new range clears the unit: it is chosen
            // after): the backend refuses with H0107. The days hold no seeded request (which the
            // backend would refuse as an overlap first) and lie in this year.
            val today = ServerTimeSync.getNow().withTimeAtStartOfDay()
            val seeded = listOf(-3, -2, 10).map { today.plusDays(it) }
            val start = generateSequence(today.withDayOfMonth(1).plusMonths(1).let { if (it.year == today.year) it else today.withDayOfMonth(1) }) { it.plusDays(1) }
                .first { first -> (0..2).none { first.plusDays(it) in seeded } }
            addBinding.calendar.onDateListener!!.onRangeSelected(start, start.plusDays(2))
            chain.idle()
            addBinding.emptyText.performClick()
            chain.idle()
            addBinding.formContainer.performClick()
            assertTrue(chain.waitFor { request.requireLeaveViewModel().collectSchedules().size == 3 })
            val before = leaveRequests(chain).size
            requestBinding.textDate.performClick()
            assertTrue(chain.waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btn_ok) != null })
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_ok)!!.performClick()
            assertTrue(chain.waitFor {
                ShadowDialog.getLatestDialog()?.window?.decorView?.let { request.getString(R.string.h0107ErrorMessage) in viewTexts(it) } == true
            })
            assertEquals(before, leaveRequests(chain).size)
        }
    }
}
