package me.obteno.io.feature.workplace

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.util.ServerClock
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.Duration
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.staff.home.PunchTest
import me.obteno.io.feature.workplace.navigation.WorkplaceNavigationImpl
import me.obteno.io.net.NET
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * A workplace's detail through the first commit's WorkplaceNavHost. The manager opens the
 * Hongdae store's detail as the app's workplace navigation does (WorkplaceNavigationImpl ->
 * WorkplaceDetailActivity); its information section counts the store's fixed assigned users; the
 * first commit's section headers and cards draw the attendance section (the day's counts of the
 * store's users) and the error card of a section that did not load; the arrow of the count of two opens
 * the attendance detail dialog (AttendanceDetailDialogFragment), whose page counts the two users and lists both; the
 * attendance header's arrow folds its section; the
 * row opens the nav host's assigned-user page (AssignedUser -> WorkplaceAssignedUserRoute), which
 * lists the two users the backend assigns to the store and not a user of another workplace, with
 * the month and day on a punch-out of the next morning. One
 * case on one start (one Compose screen a test class).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp", shadows = [PunchTest.ShadowLocationServices::class])
class WorkplaceAssignedUsersTest {
    private lateinit var chain: StartChain
    private lateinit var account: AccountActivity

    @Before
    fun signIn() {
        chain = StartChain()
        // The phone is at the Gangnam store (the detail reads the phone's position).
        chain.placePhone(37.4979, 127.0276)
        account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "manager@example.com", "manager-pass-1"))
    }

    @After
    fun stop() = chain.close()

    @Test
    fun theDetailsAssignedUserRowListsTheStoresUsers() {
        WorkplaceNavigationImpl().navigateWorkplaceDetailActivity(account, "W0011")
        val started = shadowOf(account).nextStartedActivity
        assertEquals(WorkplaceDetailActivity::class.java.name, started.component?.className)
        val detail = Robolectric.buildActivity(WorkplaceDetailActivity::class.java, started).setup().get()

        // The detail page: the store's name and its two fixed assigned users counted.
        val assigned = detail.getString(me.obteno.io.cps.R.string.fixed_assigned_user) + "(2)"
        waitUntil(detail, "the detail loaded") { assigned in texts(detail) }
        assertTrue("the workplace's name", "Hongdae Store" in texts(detail))

        // The sections under the first commit's headers and cards: the attendance section's title
        // card over its body, the day's counts of the store's two users (nobody has come yet: both
        // waiting, or both no-shows once the backend's day, in Seoul, is past the phone's), and the
        // board section with the boards the manager sees, not its error card.
        val attendance = detail.getString(me.obteno.io.cps.R.string.attendanceTitle)
        val attending = detail.getString(me.obteno.io.cps.R.string.attendance_attending_title)
        waitUntil(detail, "the attendance section") { attendance in texts(detail) && attending in texts(detail) }
        val rows = viewTexts(detail.window.decorView)
        val waiting = detail.getString(me.obteno.io.cps.R.string.beforePunchInLabel)
        val noShow = detail.getString(me.obteno.io.cps.R.string.noShowLabel)
        assertTrue("the counts: $rows", "$waiting 2" in rows && "$noShow 0" in rows || "$waiting 0" in rows && "$noShow 2" in rows)
        assertTrue("nobody came: $rows", detail.getString(me.obteno.io.cps.R.string.workingLabel) + " 0" in rows)
        val board = detail.getString(me.obteno.io.cps.R.string.boardTitle)
        waitUntil(detail, "the board section") { "Store board" in texts(detail) }
        assertFalse("the board's error card", detail.getString(me.obteno.io.cps.R.string.errorCardMessage, board) in texts(detail))

        // The arrow of the count of two (the clickable beside its text) opens the attendance detail
        // dialog, whose user page (AttendanceUserFragment) counts the two users the backend lists
        // and shows their rows.
        val count = views(detail.window.decorView).filterIsInstance<android.widget.TextView>().first { it.text == "$waiting 2" || it.text == "$noShow 2" }
        val y = IntArray(2).also { count.getLocationInWindow(it) }[1] + count.height / 2f
        val countArrow = nodes(detail).filter { it.config.getOrNull(SemanticsActions.OnClick) != null && label(it).isEmpty() }
            .filter { y in it.boundsInWindow.top..it.boundsInWindow.bottom }.minByOrNull { it.boundsInWindow.height }!!
        countArrow.config[SemanticsActions.OnClick].action!!.invoke()
        val users = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { viewTexts(it) }.orEmpty() }
        waitUntil(detail, "the attendance detail's users") { "2" in users() && "Clerk Choi" in users() && "Porter Yoon" in users() }
        ShadowDialog.getLatestDialog().dismiss()
        settle()

        // The header's arrow folds the section (stored through the view model): its body goes.
        val title = nodes(detail).first { attendance in label(it) }
        val arrow = title.parent!!.children.dropWhile { it.id != title.id }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        arrow.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil(detail, "the attendance section folded") { attending !in texts(detail) }
        assertTrue("the folded section keeps its header", attendance in texts(detail))

        // Clerk Choi's night shift of the page's day: in at 22:10, out at 06:05 the next morning.
        val day = ServerClock.now().toLocalDate()
        val store = chain.server.store()
        @Suppress("UNCHECKED_CAST")
        val checks = store.javaClass.getDeclaredField("checks").apply { isAccessible = true }.get(store) as MutableList<JsonObject>
        synchronized(store) {
            checks.add(JsonParser.parseString("""{"CHECK_ID": "A0931", "USER_ID": "U0031", "CHECK_DATE": "$day", "INOUT_TYPE": "2",
                "WORKPLACE_ID": "W0011", "ATTENDANCE_TIME": "$day 22:10:00", "QUITTING_TIME": "${day.plusDays(1)} 06:05:00",
                "REG_DT": "${day.plusDays(1)} 06:05:00"}""").asJsonObject)
        }

        // The row opens the assigned-user page, which lists the store's users.
        click(detail, assigned)
        waitUntil(detail, "the assigned users") { "Clerk Choi" in texts(detail) && "Porter Yoon" in texts(detail) }
        assertTrue("a user assigned to another store is not listed", "Cashier Jung" !in texts(detail))
        // Clerk Choi's times: the punch-out, on the next day, shows that day's month and day.
        val night = "22:10 - " + day.plusDays(1).toString("MM.dd") + " 06:05"
        waitUntil(detail, "Clerk Choi's times $night") { night in texts(detail) }
    }

    // ---------------------------------------------------------------------------------------------

    private fun settle() {
        val end = System.currentTimeMillis() + 350
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    private fun waitUntil(activity: Activity, what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            assertTrue("waited for $what; showing ${texts(activity)}", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** Taps the clickable element holding the text and lets the design system's tap debounce pass. */
    private fun click(activity: Activity, text: String) {
        waitUntil(activity, "a clickable \"$text\"") { clickable(activity, text) != null }
        clickable(activity, text)!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    private fun clickable(activity: Activity, text: String): SemanticsNode? {
        var n: SemanticsNode? = nodes(activity).lastOrNull { text in label(it) } ?: return null
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        return n?.takeIf { it.config[SemanticsActions.OnClick].action != null && it.config.getOrNull(SemanticsProperties.Disabled) == null }
    }

    /** The texts of the plain text views (the attendance rows draw theirs in an AndroidView). */
    private fun viewTexts(view: View): List<String> =
        (if (view is android.widget.TextView) listOf(view.text.toString()) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { viewTexts(view.getChildAt(it)) } else emptyList())

    private fun views(view: View): List<View> =
        listOf(view) + (if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList())

    private fun label(node: SemanticsNode): List<String> = node.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty()

    private fun texts(activity: Activity): List<String> = nodes(activity).flatMap { label(it) }

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun nodes(activity: Activity): List<SemanticsNode> {
        val windows = listOf(activity.window.decorView) +
            ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }
        return windows.flatMap { roots(it) }.onEach { it.measureAndLayoutForTest() }.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun roots(view: View): List<RootForTest> =
        (if (view is RootForTest) listOf(view) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { roots(view.getChildAt(it)) } else emptyList())

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
