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
import app.binding.FragmentLeaveAddBinding
import app.binding.LeaveRequestBinding
import app.binding.LeaveTypeDetailBinding
import app.datetime.ServerTimeSync
import app.text.AppUtils
import com.google.gson.JsonObject
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.leave.detail.LeaveTypeDetailDialogFragment
import me.obteno.io.architecture.leave.request.LeaveAddDialogFragment
import me.obteno.io.architecture.leave.request.LeaveRequestDialogFragment
import me.obteno.io.cps.R
import me.obteno.io.data.AppNavigator
import me.obteno.io.net.NET
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Leave: the staff member's leave screen (LeaveActivity, opened as the staff menu's leave
 * item opens it) lists the leave types with their remaining days from the backend; a type opens its
 * detail, whose request card opens the request dialog; there the add dialog picks the day and the
 * day unit, the request is confirmed in the summary dialog and sent, and the type's detail lists the
 * day among its waiting days. Also the rules the dialogs and the backend apply: no unit or no day
 * gives nothing to send, and more days than remain are refused. The leave screen's history action
 * then lists the month's leave by user, the new day counted in the staff member's total.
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

    /** Taps the clickable node that shows [text], as a finger on it would. */
    private fun tap(activity: Activity, text: String) {
        val owner = root(activity.window.decorView)!!.also { it.measureAndLayoutForTest() }.semanticsOwner
        clickables(owner.unmergedRootSemanticsNode).first { text in texts(it) }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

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

    /** A day of this month that holds no seeded request (seed days: 3 and 2 days ago, 10 and 20 days on). */
    private fun freeDay(): DateTime {
        val today = ServerTimeSync.getNow().withTimeAtStartOfDay()
        return if (today.dayOfMonth + 5 <= today.dayOfMonth().maximumValue) today.plusDays(5) else today.minusDays(5)
    }

    /** Signs the staff member in and opens the leave screen the way the staff menu does. */
    private fun openLeave(chain: StartChain): Pair<LeaveActivity, LeaveMainFragment> {
        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "staff@example.com", "staff-pass-1"))
        AppNavigator.openLeave(account, false)
        val intent = chain.nextStarted(30_000)!!
        val leave = Robolectric.buildActivity(LeaveActivity::class.java, intent).setup().get()
        val main = (leave as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<LeaveMainFragment>().first()
        assertTrue(chain.waitFor { "Annual leave" in composeTexts(leave) })
        return leave to main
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

            // The history's row of the staff member counts the day in the month's total (the
            // seed's waiting and approved days of this month, and the new one).
            val today = ServerTimeSync.getNow().withTimeAtStartOfDay()
            val total = 1f + listOf(-3 to 1f, -2 to 1f, 10 to 0.5f)
                .filter { today.plusDays(it.first).monthOfYear == today.monthOfYear }.map { it.second }.sum()
            val history = openHistory(chain, leave)
            assertTrue(chain.waitFor { AppUtils.formatFloatGrouped(total) in viewTexts(history.requireView()) })
        }
    }

    @Test
    fun withoutADayUnitOrADayTheAddDialogGivesNothingToSendAndMoreDaysThanRemainAreRefused() {
        StartChain().use { chain ->
            val (leave, main) = openLeave(chain)
            val (_, request, add) = openAdd(chain, leave, main, "Sick leave")
            val addBinding = add.viewDataBinding as FragmentLeaveAddBinding
            val requestBinding = request.viewDataBinding as LeaveRequestBinding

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
