@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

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

/**
 * The leave-use reminder. The leader opens the reminder status from the leave history
 * (the leader's leave screen, `AppNavigator.openLeave` from the leader side; its reminder view shows
 * with the reminder-approval permission): the counts and the members still to submit come from the
 * backend. The staff member's reminder through the view model its main screen reads: the days to plan
 * within the submit window, with the days already used. The staff member's reminder the program's
 * way (AppNavigator.openLeaveReminderForResult -> LeaveReminderActivity): the report step, the plan
 * list, the signature pad and the submit, stored by the backend and counted in the leader's status.
 */

// Helpers of the reminder tests (LeaveReminderTest, LeaveReminderScreensTest): the Compose texts and
// clicks of a started screen, the backend's tables, the leave screen and the leader's status.

internal fun root(view: View): RootForTest? = when (view) {
    is RootForTest -> view
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { root(view.getChildAt(it)) }
    else -> null
}

internal fun texts(node: SemanticsNode): List<String> =
    (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
        node.children.flatMap { texts(it) }

internal fun composeTexts(view: View): List<String> =
    root(view)?.let { it.measureAndLayoutForTest(); texts(it.semanticsOwner.unmergedRootSemanticsNode) }.orEmpty()

internal fun clickables(node: SemanticsNode): List<SemanticsNode> =
    (if (node.config.getOrNull(SemanticsActions.OnClick) != null) listOf(node) else emptyList()) +
        node.children.flatMap { clickables(it) }

internal fun clickable(view: View, text: String): SemanticsNode =
    clickables(root(view)!!.semanticsOwner.unmergedRootSemanticsNode).first { text in texts(it) }

internal fun click(chain: StartChain, view: View, text: String) {
    clickable(view, text).config[SemanticsActions.OnClick].action!!.invoke()
    chain.idle()
}

internal fun enabled(view: View, text: String) =
    clickable(view, text).config.getOrNull(SemanticsProperties.Disabled) == null

/** A finger's stroke across the signature pad, below its title, as the Compose view gets it. */
internal fun drawStroke(chain: StartChain, view: View) {
    val compose = root(view)!!
    val pad = compose.semanticsOwner.unmergedRootSemanticsNode.let { all(it) }
        .first { "Component signature" in (it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } ?: emptyList()) }
        .boundsInRoot
    val density = view.resources.displayMetrics.density
    val y = pad.bottom + 112 * density
    val downTime = SystemClock.uptimeMillis()
    fun touch(action: Int, x: Float, y: Float) {
        val event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0)
        (compose as View).dispatchTouchEvent(event)
        event.recycle()
        chain.idle()
    }
    touch(MotionEvent.ACTION_DOWN, 60 * density, y)
    for (i in 1..10) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
        touch(MotionEvent.ACTION_MOVE, (60 + 15 * i) * density, y + 3 * i * density)
    }
    touch(MotionEvent.ACTION_UP, 210 * density, y + 30 * density)
    compose.measureAndLayoutForTest()
}

internal fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

@Suppress("UNCHECKED_CAST")
internal fun table(chain: StartChain, name: String): List<JsonObject> {
    val store = chain.server.store()
    return store.javaClass.getDeclaredMethod("table", String::class.java).apply { isAccessible = true }
        .invoke(store, name) as List<JsonObject>
}

/** Signs in and opens the leave screen; from the leader side it shows the leave history. */
internal fun openLeave(chain: StartChain, email: String, password: String, fromLeader: Boolean): LeaveActivity {
    val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
    assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, email, password))
    AppNavigator.openLeave(account, fromLeader)
    return Robolectric.buildActivity(LeaveActivity::class.java, chain.nextStarted(30_000)!!).setup().get()
}

/** The leader's reminder status, opened from the history's reminder view. */
internal fun openStatus(chain: StartChain): LeaveReminderStatusDialogFragment {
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
