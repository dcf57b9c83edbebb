package me.obteno.io.architecture.leave.reminder

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import app.binding.LeaveHistoryBinding2
import app.datetime.ServerTimeSync
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.leave.LeaveActivity
import me.obteno.io.architecture.leave.LeaveHistoryFragment
import me.obteno.io.architecture.leave.reminder.leader.LeaveReminderStatusDialogFragment
import me.obteno.io.architecture.leave.reminder.staff.LeaveReminderMainViewModel
import me.obteno.io.architecture.leave.reminder.staff.LeaveReminderPlanViewModel
import me.obteno.io.architecture.leave.reminder.staff.LeaveReminderReportViewModel
import me.obteno.io.data.AppNavigator
import me.obteno.io.net.NET
import me.obteno.io.shared.leave.ApproveProgressType
import me.obteno.io.shared.leave.LeaveReminderSubmitStatusType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Issue 21, the leave-use reminder. The leader opens the reminder status from the leave history
 * (the leader's leave screen, `AppNavigator.openLeave` from the leader side; its reminder view shows
 * with the reminder-approval permission): the counts and the members still to submit come from the
 * backend. The staff member's steps, through their view models (the reminder's own screen,
 * LeaveReminderActivity, is still left out): the reminder's detail asks for a plan, days are planned
 * up to the reminder's days, the plan is sent with a signature, and the detail read again holds the
 * plan waiting for approval, which the leader's counts show.
 */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class LeaveReminderTest {

    private fun root(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { root(view.getChildAt(it)) }
        else -> null
    }

    private fun texts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            node.children.flatMap { texts(it) }

    private fun composeTexts(view: View): List<String> =
        root(view)?.let { it.measureAndLayoutForTest(); texts(it.semanticsOwner.unmergedRootSemanticsNode) }.orEmpty()

    private fun clickables(node: SemanticsNode): List<SemanticsNode> =
        (if (node.config.getOrNull(SemanticsActions.OnClick) != null) listOf(node) else emptyList()) +
            node.children.flatMap { clickables(it) }

    @Suppress("UNCHECKED_CAST")
    private fun reminder(chain: StartChain, id: String): JsonObject = chain.server.store().let { store ->
        val table = store.javaClass.getDeclaredMethod("table", String::class.java).apply { isAccessible = true }
        synchronized(store) { (table.invoke(store, "leaveReminders") as List<JsonObject>).first { it.get("REMINDER_ID").asString == id } }
    }

    /** Signs in and opens the leave screen; from the leader side it shows the leave history. */
    private fun openLeave(chain: StartChain, email: String, password: String, fromLeader: Boolean): LeaveActivity {
        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, email, password))
        AppNavigator.openLeave(account, fromLeader)
        return Robolectric.buildActivity(LeaveActivity::class.java, chain.nextStarted(30_000)!!).setup().get()
    }

    /** The leader's reminder status, opened from the history's reminder view. */
    private fun openStatus(chain: StartChain): LeaveReminderStatusDialogFragment {
        val leave = openLeave(chain, "manager@example.com", "manager-pass-1", true)
        val history = leave.supportFragmentManager.fragments.filterIsInstance<LeaveHistoryFragment>().first()
        val binding = history.viewDataBinding as LeaveHistoryBinding2
        assertTrue(chain.waitFor { binding.mboundView2.visibility == View.VISIBLE })
        binding.mboundView2.performClick()
        assertTrue(chain.waitFor {
            history.childFragmentManager.fragments.filterIsInstance<LeaveReminderStatusDialogFragment>().firstOrNull()?.view != null
        })
        return history.childFragmentManager.fragments.filterIsInstance<LeaveReminderStatusDialogFragment>().first()
    }

    @Test
    fun theLeadersStatusListsTheStaffMemberStillToSubmit() {
        StartChain().use { chain ->
            val status = openStatus(chain)
            // Two reminders this year: the manager's approved, the staff member's still to submit.
            assertTrue(chain.waitFor { "(1/2)" in composeTexts(status.requireView()) })
            val texts = composeTexts(status.requireView())
            assertTrue(texts.toString(), "Leave reminder submitted 1" in texts && "Leave reminder not submitted 1" in texts)
            // The not-submitted tab lists the staff member with the step the reminder waits for.
            val tab = root(status.requireView())!!.semanticsOwner.unmergedRootSemanticsNode.let { clickables(it) }
                .first { "Leave reminder not submitted 1" in texts(it) }
            tab.config[SemanticsActions.OnClick].action!!.invoke()
            assertTrue(chain.waitFor {
                composeTexts(status.requireView()).let { "Staff Kim" in it && "Leave reminder need submit" in it }
            })
        }
    }

    @Test
    fun theStaffMembersPlanAndSignatureAreSentAndTheLeaderSeesItWaiting() {
        StartChain().use { chain ->
            val leave = openLeave(chain, "staff@example.com", "staff-pass-1", false)
            val provider = ViewModelProvider(leave)
            val scope = CoroutineScope(Dispatchers.Main.immediate)

            // The reminder's main step: its days and the plan still to submit.
            val main = provider[LeaveReminderMainViewModel::class.java]
            main.loadLeaveReminderDetail("LM0001", scope)
            assertTrue(chain.waitFor { main.getDetailFlow().value?.submitStatus == LeaveReminderSubmitStatusType.NEED_SUBMIT })
            assertEquals(3.0, main.getDetailFlow().value!!.reminderDays, 0.0)

            // The plan step: three days of the reminder's three; a fourth is over the limit.
            val plan = provider[LeaveReminderPlanViewModel::class.java]
            plan.loadPlans(emptyList(), 3f, null, null)
            val day = ServerTimeSync.getNow().withTimeAtStartOfDay()
            (1..4).forEach { plan.togglePlan(day.plusDays(it), null) }
            assertTrue(plan.overLimit.value)
            plan.removePlan(day.plusDays(4))
            assertEquals(3f, plan.usedLeaveDays.value)
            assertTrue(plan.fullyAllocated.value && !plan.overLimit.value)

            // The signature step: without a signature nothing can be sent.
            val report = provider[LeaveReminderReportViewModel::class.java]
            val events = mutableListOf<LeaveReminderReportViewModel.UiEvent>()
            val collecting = scope.launch { report.events.collect { events += it } }
            report.initPlans(plan.plans.value)
            chain.idle()
            assertFalse(report.canSubmit.value)
            report.savePlan("LM0001")
            chain.idle()
            assertEquals("NEED_SUBMIT", reminder(chain, "LM0001").get("SUBMIT_STATUS").asString)

            // Signed, the plan is sent; the backend holds its days and signature, waiting for approval.
            report.setSignature(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888))
            assertTrue(report.canSubmit.value)
            report.savePlan("LM0001")
            assertTrue(chain.waitFor { LeaveReminderReportViewModel.UiEvent.Closed in events })
            val stored = reminder(chain, "LM0001")
            assertEquals("WAIT_APPROVE", stored.get("SUBMIT_STATUS").asString)
            assertEquals(3, stored.getAsJsonArray("PLAN_LIST").size())
            assertTrue(stored.get("SIGN_FILE").asString.startsWith("data:image"))

            // The request step reads the reminder again: its plan of three days waits for approval.
            main.loadLeaveReminderDetail("LM0001", scope)
            assertTrue(chain.waitFor { main.getDetailFlow().value?.submitStatus == LeaveReminderSubmitStatusType.WAIT_APPROVE })
            val planInfo = main.getDetailFlow().value!!.planInfo!!
            assertEquals(ApproveProgressType.WAIT, planInfo.aprvProgress)
            assertEquals((1..3).map { day.plusDays(it).toString("yyyy-MM-dd") }.toSet(),
                planInfo.planItemList!!.map { it.dateTime.toString("yyyy-MM-dd") }.toSet())

            // Sent once, a new plan is refused (it may only be changed while it waits).
            report.savePlan("LM0001")
            assertTrue(chain.waitFor {
                events.any { it is LeaveReminderReportViewModel.UiEvent.Toast && it.message.startsWith("Plan submit failed") }
            })
            collecting.cancel()

            // The leader's counts: both reminders submitted, one waiting for approval.
            val status = openStatus(chain)
            assertTrue(chain.waitFor { "(2/2)" in composeTexts(status.requireView()) })
            val texts = composeTexts(status.requireView())
            assertTrue(texts.toString(), "Leave reminder not submitted 0" in texts)
            val waiting = texts.indexOf("Leave reminder wait approve")
            assertEquals("1", texts[waiting + 1])
        }
    }
}
