package me.obteno.io.feature.schedule.common

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.api.ApiClientProvider
import app.text.DeviceInfo2
import app.util.ServerClock
import java.time.Duration
import kotlinx.coroutines.runBlocking
import me.obteno.data.network.model.work_policy.PageRequestApiAggregateSummaryViewSortType
import me.obteno.data.network.model.work_policy.WsPolicyAggregateSummaryListViewRequest
import me.obteno.data.network.repository.NotificationRemoteRepository
import me.obteno.data.network.repository.remote.WorkPolicyRemoteDataSource
import me.obteno.domain.usecase.work_policy.GetWorkPolicySummaries
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.cps.R
import me.obteno.io.net.NET
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import schedule.navigation.ScheduleNavigationImpl

/**
 * A member's work policy assignment (ScheduleCommonActivity's WorkPolicyAssign, as
 * ScheduleNavigationImpl.navigateWorkPolicyAssign starts it for a result): the member's current
 * policy can't be confirmed again from its own start; the picker (WorkPolicySelectRoute) pages the
 * client's policies from the backend (api/v2/work-policy/get-work-policy-summaries) by name, the
 * current one not pickable; a picked policy can be confirmed, but not while the end date is switched
 * on without a date; the confirm returns the policy and the start date to the caller. The backend's
 * pages: a short page holds the rest of the sorted list and is the last, a negative page is refused.
 */
@RunWith(RobolectricTestRunner::class)
// A screen tall enough for the whole form: on the default one the end date's row is squeezed out.
@Config(qualifiers = "w400dp-h1000dp")
class WorkPolicyAssignTest {

    private fun roots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun nodes(activity: Activity): List<SemanticsNode> =
        roots(activity.window.decorView).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun texts(activity: Activity) =
        nodes(activity).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty() }

    /** The tappable node holding [text]. */
    private fun clickable(activity: Activity, text: String): SemanticsNode? = nodes(activity)
        .lastOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        ?.let { node -> generateSequence(node) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null } }

    private fun enabled(activity: Activity, text: String): Boolean =
        clickable(activity, text)?.config?.getOrNull(SemanticsProperties.Disabled) == null

    /**
     * Taps the end date's switch (IOToggle takes taps by a gesture, with no semantics node): it ends
     * the end date's row at the form's right padding (20dp), 40dp wide, 22dp high under its 24dp top
     * padding, in a row that centres it and the info mark "?" (also under a 24dp top padding).
     */
    private fun tapEndDateSwitch(activity: Activity) {
        val root = roots(activity.window.decorView).first() as View
        val dp = activity.resources.displayMetrics.density
        val mark = nodes(activity).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "?" } == true }
        val rowCenter = mark.positionInRoot.y - 24 * dp + (24 * dp + mark.size.height) / 2
        val x = root.width - 40 * dp
        val y = rowCenter - 23 * dp + 24 * dp + 11 * dp
        val time = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun settle(chain: StartChain, activity: Activity, done: () -> Boolean): Boolean = chain.waitFor {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        roots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }
        done()
    }

    private fun tap(chain: StartChain, activity: Activity, text: String) {
        assertTrue("\"$text\" in ${texts(activity)}", settle(chain, activity) { clickable(activity, text) != null })
        clickable(activity, text)!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle(chain, activity) { true }
    }

    @Test
    fun theManagerPicksAnotherWorkPolicyForAMember() {
        StartChain().use { chain ->
            DeviceInfo2::class.java.getDeclaredField("uuid").apply { isAccessible = true }.set(null, "leader-phone")
            val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
            assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "manager@example.com", "manager-pass-1"))

            // The staff member's current policy (seed-ot.json: Store shifts), in force from today.
            val today = ServerClock.now().toString("yyyy-MM-dd")
            val launcher = account.activityResultRegistry.register("workPolicy", ActivityResultContracts.StartActivityForResult()) {}
            ScheduleNavigationImpl().navigateWorkPolicyAssign(account, "WP01", "Store shifts", today, null, null, launcher)
            val screen = chain.follow(chain.nextStarted(30_000)!!, { it is ScheduleCommonActivity }, 30_000)
            assertTrue(screen is ScheduleCommonActivity)
            val confirm = screen.getString(R.string.confirm)

            // The current policy from its own start: nothing to change, the confirm is off.
            assertTrue("${texts(screen)}", settle(chain, screen) {
                texts(screen).containsAll(listOf(screen.getString(R.string.workPolicyAssignTitle), "Store shifts")) && !enabled(screen, confirm)
            })

            // The picker (over the assignment): the client's four policies by name, the current one
            // not pickable.
            tap(chain, screen, "Store shifts")
            val names = listOf("Night shifts", "Office hours", "Store shifts", "Weekend shifts")
            assertTrue("${texts(screen)}", settle(chain, screen) { texts(screen).filter { it in names }.take(4) == names })
            assertTrue(texts(screen).contains("${screen.getString(R.string.workPolicyLabel)} 4"))
            val current = nodes(screen).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Store shifts" } == true }
            assertTrue(generateSequence(current) { it.parent }.none { it.config.getOrNull(SemanticsActions.OnClick) != null })
            tap(chain, screen, "Weekend shifts")

            // Picked: the assignment shows it and may be confirmed.
            assertTrue("${texts(screen)}", settle(chain, screen) {
                texts(screen).contains("Weekend shifts") && !texts(screen).contains("Night shifts") && enabled(screen, confirm)
            })

            // The end date switched on without a date: the confirm is off until it is switched off again.
            tapEndDateSwitch(screen)
            assertTrue("${texts(screen)}", settle(chain, screen) { !enabled(screen, confirm) })
            tapEndDateSwitch(screen)
            assertTrue(settle(chain, screen) { enabled(screen, confirm) })

            // The confirm returns the picked policy from today, with no end date.
            tap(chain, screen, confirm)
            assertTrue(settle(chain, screen) { screen.isFinishing })
            assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
            val result: Intent = shadowOf(screen).resultIntent
            assertEquals("WP03", result.getStringExtra("EXTRA_KEY_WORK_POLICY_ID"))
            assertEquals("Weekend shifts", result.getStringExtra("EXTRA_KEY_WORK_POLICY_NAME"))
            assertEquals(today, result.getStringExtra("EXTRA_KEY_DATE_START"))
            assertFalse(result.hasExtra("EXTRA_KEY_DATE_END"))

            // The backend's pages: the picker's first page is all four and the last; a page of
            // three's second page holds the fourth by name; a negative page is refused.
            runBlocking {
                val first = GetWorkPolicySummaries(NotificationRemoteRepository(WorkPolicyRemoteDataSource())).getSummaries(0)
                assertEquals(names, first.workPolicies.map { it.workPolicyName })
                assertEquals(4, first.totalElements)
                assertTrue(first.last)
                val api = ApiClientProvider.createApiService()
                val second = api.getWorkPolicySummaries(WsPolicyAggregateSummaryListViewRequest(PageRequestApiAggregateSummaryViewSortType(1, 3))).body()!!
                assertEquals(listOf("Weekend shifts"), second.content.map { it.wsPolicyBase.wsPolicyName })
                assertEquals(true, second.last)
                assertEquals(400, api.getWorkPolicySummaries(WsPolicyAggregateSummaryListViewRequest(PageRequestApiAggregateSummaryViewSortType(-1))).code())
            }
        }
    }
}
