package me.obteno.io.architecture.leave.reminder

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import app.binding.ApprovalV2Binding
import app.binding.LeaveHistoryBinding2
import app.datetime.ServerTimeSync
import app.datetime.DateTimeUtils
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.approvalV2.ApprovalV2Activity
import me.obteno.io.architecture.approvalV2.ApprovalV2Fragment
import me.obteno.io.architecture.approvalV2.adapter.ApprovalV2Adapter
import me.obteno.io.architecture.approvalV2.history.ApprovalHistoryFragment
import me.obteno.io.architecture.data.leave.LEAVE_REMINDER
import me.obteno.io.architecture.leave.LeaveActivity
import me.obteno.io.architecture.leave.LeaveHistoryFragment
import me.obteno.io.architecture.leave.reminder.leader.LeaveReminderStatusDialogFragment
import me.obteno.io.architecture.leader.approval.ApprovalScreens.approvalTab
import me.obteno.io.architecture.leader.approval.ApprovalScreens.holder
import me.obteno.io.architecture.leader.approval.ApprovalScreens.open
import me.obteno.io.architecture.leader.approval.ApprovalScreens.rows
import me.obteno.io.cps.R
import me.obteno.io.architecture.leave.reminder.staff.LeaveReminderMainViewModel
import me.obteno.io.data.AppNavigator
import me.obteno.io.net.NET
import me.obteno.io.shared.leave.LeaveReminderSubmitStatusType
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The leave-use reminder. The leader opens the reminder status from the leave history
 * (the leader's leave screen, `AppNavigator.openLeave` from the leader side; its reminder view shows
 * with the reminder-approval permission): the counts and the members still to submit come from the
 * backend. The staff member's reminder through the view model its main screen reads: the days to plan
 * within the submit window, with the days already used. The staff member's reminder the program's
 * way (AppNavigator.openLeaveReminderForResult -> LeaveReminderActivity): the report step, the plan
 * list, the signature pad and the submit, stored by the backend and counted in the leader's status.
 * The manager approves a member's plan from the Approval tab's leave reminder list. A monthly
 * reminder's detail holds its grants with the days left.
 */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class LeaveReminderTest {

    @Test
    fun theLeadersStatusListsTheStaffMemberStillToSubmit() {
        StartChain().use { chain ->
            val status = openStatus(chain)
            // Four reminders this year: the manager's approved, two members' plans waiting for his
            // approval, the staff member's still to submit.
            assertTrue(chain.waitFor { "(3/4)" in composeTexts(status.requireView()) })
            val texts = composeTexts(status.requireView())
            assertTrue(texts.toString(), "Leave reminder submitted 3" in texts && "Leave reminder not submitted 1" in texts)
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
    fun theStaffMembersReminderAsksForAPlanWithinItsWindow() {
        StartChain().use { chain ->
            val leave = openLeave(chain, "staff@example.com", "staff-pass-1", false)
            // The reminder's main step, as its screen loads it: the days to plan, the submit window
            // around today, and the days of the type already asked for within the window.
            val main = ViewModelProvider(leave)[LeaveReminderMainViewModel::class.java]
            main.loadLeaveReminderDetail("LM0001", CoroutineScope(Dispatchers.Main.immediate))
            assertTrue(chain.waitFor { main.getDetailFlow().value?.submitStatus == LeaveReminderSubmitStatusType.NEED_SUBMIT })
            val detail = main.getDetailFlow().value!!
            assertEquals(3.0, detail.reminderDays, 0.0)
            val today = ServerTimeSync.getNow().withTimeAtStartOfDay()
            assertTrue(!detail.submitStartDate.isAfter(today) && !detail.submitEndDate.isBefore(today))
            // The seed's approved and waiting annual leave from five days ago on (-3, -2, +10), a
            // synthetic plan of used days while a plan is still to be sent.
            assertEquals(listOf(-3, -2, 10).map { today.plusDays(it).toString("yyyy-MM-dd") },
                detail.planInfo!!.planItemList!!.map { it.dateTime.toString("yyyy-MM-dd") }.sorted())
            assertTrue(detail.planInfo!!.planItemList!!.all { it.isUsage })

            // Another user's reminder is not the staff member's to read.
            main.loadLeaveReminderDetail("LM0002", CoroutineScope(Dispatchers.Main.immediate))
            chain.idle()
            assertEquals("LM0001", main.getDetailFlow().value!!.reminderId)

            // A monthly reminder (of the first year's service) also reads its leave type's grants
            // with the days left: 15 granted, two used and half a day waiting.
            main.loadLeaveReminderDetail("LM0005", CoroutineScope(Dispatchers.Main.immediate))
            assertTrue(chain.waitFor { main.getDetailFlow().value?.reminderId == "LM0005" })
            val grant = main.getDetailFlow().value!!.monthRemainingGrantList!!.single()
            assertEquals(15.0 to 12.5, grant.grantDays to grant.remainingDays)
        }
    }

    @Test
    @Config(qualifiers = "h1200dp")
    fun theManagerApprovesAWaitingPlanFromTheApprovalTab() {
        StartChain().use { chain ->
            // The Approval tab's leave reminder row opens the plans waiting for the manager: those
            // of the members under his group (seed LM0003, LM0004), the latest sent first.
            val (main, tab) = approvalTab(chain)
            val reminder = main.getString(R.string.leaveReminder)
            assertTrue("rows: ${rows(tab.requireView()).map { it.first }}", chain.waitFor { rows(tab.requireView()).any { it.first.firstOrNull() == reminder } })
            rows(tab.requireView()).first { it.first.first() == reminder }.second()
            val screen = open(chain, ApprovalV2Activity::class.java)
            val list = screen.supportFragmentManager.fragments.filterIsInstance<ApprovalV2Fragment>().single()
            assertTrue(chain.waitFor { list.viewModel.pagedData.value?.map { it.REQUEST_ID } == listOf("LM0004", "LM0003") })

            // Check mode, the first plan checked, approve: the backend holds it approved by the
            // manager and it leaves the list for the history.
            val binding = list.viewDataBinding as ApprovalV2Binding
            binding.badgeView.performClick()
            holder<ApprovalV2Adapter.ItemViewHolder>(binding.recyclerView, 0).binding.card.performClick()
            binding.titleView.performClick()
            assertTrue(chain.waitFor { list.viewModel.pagedData.value?.map { it.REQUEST_ID } == listOf("LM0003") })
            val approved = table(chain, "leaveReminders").first { it.get("REMINDER_ID").asString == "LM0004" }
            assertEquals("APPROVED", approved.get("SUBMIT_STATUS").asString)
            assertEquals("U0002", approved.get("APRV_USER_ID").asString)
            assertEquals("WAIT_APPROVE", table(chain, "leaveReminders").first { it.get("REMINDER_ID").asString == "LM0003" }.get("SUBMIT_STATUS").asString)

            AppNavigator.openLeaderApprovalHistory(main, 5, 0)
            val historyScreen = open(chain, ApprovalV2Activity::class.java)
            val history = historyScreen.supportFragmentManager.fragments.filterIsInstance<ApprovalHistoryFragment>().single()
            assertTrue(chain.waitFor { history.viewModel.data.value?.map { it.REQUEST_ID } == listOf("LM0004") })
        }
    }

}
