package me.obteno.io.architecture.leave.reminder

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import app.binding.LeaveHistoryBinding2
import app.datetime.ServerTimeSync
import app.datetime.DateTimeUtils
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.data.leave.LEAVE_REMINDER
import me.obteno.io.architecture.leave.LeaveActivity
import me.obteno.io.architecture.leave.LeaveHistoryFragment
import me.obteno.io.architecture.leave.reminder.leader.LeaveReminderStatusDialogFragment
import me.obteno.io.architecture.leave.reminder.staff.LeaveReminderMainViewModel
import me.obteno.io.cps.R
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
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream

/**
 * The leave-use reminder. The leader opens the reminder status from the leave history
 * (the leader's leave screen, `AppNavigator.openLeave` from the leader side; its reminder view shows
 * with the reminder-approval permission): the counts and the members still to submit come from the
 * backend. The staff member's reminder through the view model its main screen reads: the days to plan
 * within the submit window, with the days already used. The staff member's reminder the program's
 * way (AppNavigator.openLeaveReminderForResult -> LeaveReminderActivity): the report step, the plan
 * list, the signature pad and the submit, stored by the backend and counted in the leader's status.
 */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
/**
 * The reminder's own screens, in a class of their own: run after the other reminder cases on one
 * JVM, a Compose dispatch they leave pending keeps this case's main step from recomposing.
 */
class LeaveReminderScreensTest {

    @Test
    fun theStaffMemberPlansSignsAndSubmitsAndTheLeadersStatusMovesOn() {
        StartChain().use { chain ->
            // This reminder asks for four and a half days, two and a half already asked for (-3, -2
            // and half of +10).
            val reminderRecord = table(chain, "leaveReminders").first { it.get("REMINDER_ID").asString == "LM0001" }
            synchronized(chain.server.store()) { reminderRecord.addProperty("REMINDER_DAYS", 4.5) }
            val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
            assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "staff@example.com", "staff-pass-1"))
            AppNavigator.openLeaveReminderForResult(account, LEAVE_REMINDER().apply { REMINDER_ID = "LM0001" })
            val reminder = Robolectric.buildActivity(LeaveReminderActivity::class.java, chain.nextStarted(30_000)!!).setup().get()
            val view = reminder.window.decorView
            // The main step once the reminder's detail is loaded (its list row only prefills it).
            val main = ViewModelProvider(reminder)[LeaveReminderMainViewModel::class.java]
            assertTrue(chain.waitFor { main.getDetailFlow().value?.reminderDays == 4.5 })
            assertTrue(chain.waitFor { "Leave reminder status need submit" in composeTexts(view) })

            // The report step: the used days count toward the plan; no plan sent and no signature
            // yet, so submit is off.
            click(chain, view, "Leave reminder action report")
            assertTrue(chain.waitFor { "Planned 2.5 of 4.5 days" in composeTexts(view) })
            assertFalse(enabled(view, "Submit plan"))

            // The plan list: fewer days than the reminder asks keep its confirm off.
            click(chain, view, "Plan days")
            val today = DateTime().withTimeAtStartOfDay()
            val first = DateTimeUtils.ISO_DATE.print(today.plusDays(1))
            val second = DateTimeUtils.ISO_DATE.print(today.plusDays(2))
            assertTrue(chain.waitFor { first in composeTexts(view) })
            assertFalse(enabled(view, "Use this plan"))
            click(chain, view, first)
            assertTrue(chain.waitFor { "Planned 3.5 of 4.5 days" in composeTexts(view) })
            assertFalse(enabled(view, "Use this plan"))
            click(chain, view, second)
            assertTrue(chain.waitFor { "Planned 4.5 of 4.5 days" in composeTexts(view) && enabled(view, "Use this plan") })
            click(chain, view, "Use this plan")
            assertTrue(chain.waitFor { composeTexts(view).let { "Planned 4.5 of 4.5 days" in it && "$first 1.0" in it } })
            // A plan without a signature still can't be sent.
            assertFalse(enabled(view, "Submit plan"))

            // The signature: a stroke drawn on the pad and saved as the user's signature.
            click(chain, view, "Sign")
            val sheet = reminder.supportFragmentManager.findFragmentByTag("ComposeConvertBottomDialog") as DialogFragment
            val sheetView = sheet.requireDialog().window!!.decorView
            assertTrue(chain.waitFor { "Component signature" in composeTexts(sheetView) })
            assertFalse(enabled(sheetView, "Save"))
            drawStroke(chain, sheetView)
            assertTrue(enabled(sheetView, "Save"))
            click(chain, sheetView, "Save")
            assertTrue(chain.waitFor { table(chain, "signatures").any { it.get("USER_ID").asString == "U0001" } && enabled(view, "Submit plan") })
            assertTrue(table(chain, "signatures").first { it.get("USER_ID").asString == "U0001" }.get("SIGN_VALUE").asString.isNotEmpty())

            // Submit: the backend holds the plan's days with the signature, waiting for approval;
            // the reminder's main step shows it waiting with the history's submit.
            click(chain, view, "Submit plan")
            assertTrue(chain.waitFor { reminderRecord.get("SUBMIT_STATUS").asString == "WAIT_APPROVE" })
            val planned = reminderRecord.getAsJsonArray("PLAN_LIST").map { it.asJsonObject.get("planDate").asString.take(10) }
            assertEquals(5, planned.size)
            assertTrue(planned.toString(), first in planned && second in planned)
            assertTrue(reminderRecord.get("SIGN_FILE").asString.startsWith("data:image"))
            assertTrue(chain.waitFor {
                composeTexts(view).let { "Leave reminder status wait approve" in it && "Leave reminder event submitted" in it }
            })
            assertEquals(Activity.RESULT_OK, shadowOf(reminder).resultCode)

            // The main step's request action opens the request page: the plan sent, with its days.
            click(chain, view, "Leave reminder action request")
            assertTrue(chain.waitFor {
                composeTexts(view).let { "Leave reminder request title" in it && "Planned 4.5 of 4.5 days" in it && "$second 1.0" in it }
            })
            // Its download icon (the top bar's, right of the title): the plan comes as a PDF, saved to
            // the public Downloads folder under the user's name and opened in a PDF viewer. (As on a
            // phone, the public folders lie in the external storage that the file provider shares.)
            ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
            val saved = ByteArrayOutputStream()
            shadowOf(chain.app.contentResolver).setNextDatabaseIdForInserts(0)
            shadowOf(chain.app.contentResolver).registerOutputStream(
                Uri.parse("${MediaStore.Downloads.EXTERNAL_CONTENT_URI}/1"), saved)
            val title = all(root(view)!!.semanticsOwner.unmergedRootSemanticsNode)
                .first { "Leave reminder request title" in texts(it) && it.children.isEmpty() }.boundsInRoot
            clickables(root(view)!!.semanticsOwner.unmergedRootSemanticsNode)
                .single { texts(it).isEmpty() && it.boundsInRoot.left >= title.right && it.boundsInRoot.center.y in title.top..title.bottom }
                .config[SemanticsActions.OnClick].action!!.invoke()
            val viewer = chain.nextStarted(30_000)!!
            assertEquals(listOf(Intent.ACTION_VIEW, "application/pdf"), listOf(viewer.action, viewer.type))
            assertTrue(viewer.data.toString(), viewer.data!!.path!!.contains("AnnualLeaveUsePlan_Staff Kim_"))
            val pdf = saved.toString(Charsets.ISO_8859_1.name())
            assertTrue(pdf, pdf.startsWith("%PDF") && "Annual leave use plan: Staff Kim" in pdf && second in pdf)
            assertEquals("Download complete", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toastText).text.toString())

            // The leader's status now counts all four reminders submitted, the staff member's waiting. The
            // leader signs in on this phone too, so the staff member's device registration is released
            // first (the backend refuses a device registered to another user).
            val users = chain.server.store().let { store ->
                store.javaClass.getDeclaredField("usersById").apply { isAccessible = true }.get(store) as Map<*, *>
            }
            val staff = users["U0001"]!!
            synchronized(chain.server.store()) {
                (staff.javaClass.getDeclaredField("devices").apply { isAccessible = true }.get(staff) as MutableList<*>).clear()
            }
            val status = openStatus(chain)
            assertTrue(chain.waitFor { "(4/4)" in composeTexts(status.requireView()) })
            val counts = composeTexts(status.requireView())
            assertTrue(counts.toString(), "Leave reminder submitted 4" in counts && "Leave reminder not submitted 0" in counts)
            val tab = root(status.requireView())!!.semanticsOwner.unmergedRootSemanticsNode.let { clickables(it) }
                .first { "Leave reminder submitted 4" in texts(it) }
            tab.config[SemanticsActions.OnClick].action!!.invoke()
            // The submitted page counts them by state: the manager's approved, the staff member's and
            // the two seeded members' waiting.
            assertTrue(chain.waitFor {
                composeTexts(status.requireView()).zipWithNext().let {
                    ("Leave reminder wait approve" to "3") in it && ("Leave reminder approved" to "1") in it
                }
            })
        }
    }
}
