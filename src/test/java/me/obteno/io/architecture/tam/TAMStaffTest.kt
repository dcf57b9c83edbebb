package me.obteno.io.architecture.tam

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.tam.staff.detail.TAMStaffDetailFragment
import me.obteno.io.cps.R
import me.obteno.io.data.AppNavigator
import me.obteno.io.net.NET
import me.obteno.io.net.data.SegmentData
import me.obteno.io.net.data.TargetData
import app.ui.segment.SegmentAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Issue 31: targets. The staff menu's entry (AppNavigator.openTam, staff mode) opens TAMActivity's
 * list of the staff member's targets from the backend, each running or ended one with its progress
 * computed from the recorded results over the goals (120 of 200: 60.0%; 60 of 80: 75.0%), the one
 * not started without. Its card opens TAMDetailActivity (LegacyFeatureNavigation's
 * navigateTAMDetailActivity), whose page shows the target, the staff member's rank among the
 * target's users (2 of 2: the other user reached 90%) and the segments of its workplace.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class TAMStaffTest {

    @Test
    fun aTargetsProgressAndRankShowAndItsDetailOpens() = StartChain().use { chain ->
        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "staff@example.com", "staff-pass-1"))

        // The staff menu's entry.
        AppNavigator.openTam(account, false)
        val started = shadowOf(account).nextStartedActivity
        assertEquals(TAMActivity::class.java.name, started.component?.className)
        val list = Robolectric.buildActivity(TAMActivity::class.java, started).setup().get()
        waitUntil(list, "the targets") {
            texts(list).containsAll(listOf("Winter beverage sales", "Spring display", "Autumn snacks", "60.0%", "75.0%"))
        }

        click(list, "Winter beverage sales")
        var detailIntent: Intent? = null
        waitUntil(list, "the detail started") { shadowOf(list).nextStartedActivity?.also { detailIntent = it } != null }
        assertEquals(TAMDetailActivity::class.java.name, detailIntent!!.component?.className)
        assertEquals("T0001", (detailIntent!!.getSerializableExtra("EXTRA_KEY_DATA") as TargetData).TAM_ID)

        val detail = Robolectric.buildActivity(TAMDetailActivity::class.java, detailIntent).setup().get()
        val page = detail.supportFragmentManager.fragments.filterIsInstance<TAMStaffDetailFragment>().single()
        val root = page.requireView()
        waitUntil(detail, "the target's detail") {
            root.findViewById<TextView>(R.id.headerText).text.toString() == "Winter beverage sales" &&
                root.findViewById<TextView>(R.id.labelText).text.toString() == "/2"
        }
        waitUntil(detail, "the rank") { root.findViewById<TextView>(R.id.velveRio).text.toString().trim() == "2" }
        assertEquals("Gangnam Store", root.findViewById<TextView>(R.id.actionText).text.toString())
        val segments = root.findViewById<RecyclerView>(R.id.recyclerView)
        // The workplace's segments, each with its own achievement (Coffee 80 of 100, Tea 40 of 100).
        waitUntil(detail, "the segments") {
            segmentsOf(segments).map { it.SEGMENT_NAME to it.ACHIEVE_RATE } == listOf("Coffee" to 80f, "Tea" to 40f)
        }
        assertEquals("Coffee", rowNames(segments).first())
    }

    private fun segmentsOf(recycler: RecyclerView): List<SegmentData> =
        (recycler.adapter as SegmentAdapter).items.filterIsInstance<SegmentData>()

    private fun rowNames(recycler: RecyclerView): List<String> {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 4000)
        return (0 until recycler.childCount).mapNotNull { recycler.getChildAt(it).findViewById<TextView>(R.id.name)?.text?.toString() }
    }

    private fun waitUntil(activity: Activity, what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            assertTrue("waited for $what; showing ${texts(activity)}", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    private fun click(activity: Activity, text: String) {
        waitUntil(activity, "a clickable \"$text\"") { clickable(activity, text) != null }
        clickable(activity, text)!!.config[SemanticsActions.OnClick].action!!.invoke()
        val end = System.currentTimeMillis() + 350
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    private fun clickable(activity: Activity, text: String): SemanticsNode? {
        var n: SemanticsNode? = nodes(activity).lastOrNull { text in label(it) } ?: return null
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        return n?.takeIf { it.config[SemanticsActions.OnClick].action != null && it.config.getOrNull(SemanticsProperties.Disabled) == null }
    }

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
