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
import me.obteno.io.architecture.tam.leader.detail.TAMLeaderDetailFragment
import me.obteno.io.architecture.tam.leader.main.TAMLeaderMainFragment
import me.obteno.io.architecture.tam.leader.rank.TAMLeaderRankFragment
import me.obteno.io.architecture.tam.leader.result.TAMResultDialogFragment
import me.obteno.io.architecture.tam.staff.detail.TAMStaffDetailFragment
import me.obteno.io.cps.R
import me.obteno.io.data.AppNavigator
import me.obteno.io.net.NET
import me.obteno.io.net.data.SegmentData
import me.obteno.io.net.data.TargetData
import me.obteno.io.net.data.TargetRankLegacy
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.binding.ItemTargetBinding
import app.binding.TamLeaderDetailBindingImpl
import app.binding.TamResultBinding
import app.binding.TargetRankItemBinding2
import app.rank.RankAdapter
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
 * Targets. The staff menu's entry (AppNavigator.openTam, staff mode) opens TAMActivity's
 * list of the staff member's targets from the backend, each running or ended one with its progress
 * computed from the recorded results over the goals (120 of 200: 60.0%; 60 of 80: 75.0%), the one
 * not started without; the status tabs filter it (ended: the ended one only). Its card opens TAMDetailActivity (LegacyFeatureNavigation's
 * navigateTAMDetailActivity), whose page shows the target, the staff member's rank among the
 * target's users (2 of 2: the other user reached 90%) and the segments of its workplace.
 * The manager's list (AppNavigator.openTam in leader mode, TAMLeaderMainFragment) shows every
 * target; a row opens the leader's page of it (TAMDetailActivity in leader mode,
 * TAMLeaderDetailFragment), which counts its users, groups and workplaces; the users' tile opens the ranking
 * (TAMLeaderRankFragment), which the segment picker narrows to one segment; a ranked user opens
 * their result (a workplace's result and its users: WorkplaceDetailSectionsTest).
 * Also the staff page's segment adapter given a further page: its rows are inserted after those
 * shown.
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

        // The status tabs filter the list by the backend's state codes: ended ("2,3") leaves the
        // ended target; all brings the three back.
        click(list, list.getString(R.string.status_completed), first = true)
        waitUntil(list, "the ended target only") {
            texts(list).let { "Autumn snacks" in it && "Winter beverage sales" !in it && "Spring display" !in it }
        }
        click(list, list.getString(R.string.statusAll), first = true)
        waitUntil(list, "the targets again") {
            texts(list).containsAll(listOf("Winter beverage sales", "Spring display", "Autumn snacks"))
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

    @Test
    fun theLeaderSeesATargetsCountsAndItsRanking() = StartChain().use { chain ->
        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "manager@example.com", "manager-pass-1"))

        // The leader menu's entry (AppNavigator.openTam, leader mode) lists every target with goals;
        // a row opens the target's detail in leader mode.
        AppNavigator.openTam(account, true)
        val listIntent = shadowOf(account).nextStartedActivity
        assertEquals(TAMActivity::class.java.name, listIntent.component?.className)
        val list = Robolectric.buildActivity(TAMActivity::class.java, listIntent).setup().get()
        val main = list.supportFragmentManager.fragments.filterIsInstance<TAMLeaderMainFragment>().single()
        val rows = main.viewDataBinding.targetList
        waitUntil(list, "the leader's targets") {
            targetRows(rows).map { it.actionText.text.toString() }.containsAll(listOf("Winter beverage sales", "Spring display", "Autumn snacks"))
        }
        targetRows(rows).single { it.actionText.text.toString() == "Winter beverage sales" }.contentLayout.performClick()
        idle()
        val detailIntent = shadowOf(list).nextStartedActivity
        assertEquals(TAMDetailActivity::class.java.name, detailIntent.component?.className)
        assertEquals("T0001", (detailIntent.getSerializableExtra("EXTRA_KEY_DATA") as TargetData).TAM_ID)
        val detail = Robolectric.buildActivity(TAMDetailActivity::class.java, detailIntent).setup().get()
        val page = detail.supportFragmentManager.fragments.filterIsInstance<TAMLeaderDetailFragment>().single()
        val binding = page.viewDataBinding as TamLeaderDetailBindingImpl
        val users = detail.getString(R.string.tamUserLabel)
        // Two users with goals (the users' tile), in two groups, at two workplaces.
        waitUntil(detail, "the counts") {
            viewTexts(binding.root).let { "Winter beverage sales" in it && users in it } &&
                listOf(binding.reportCountText, binding.secondCountText, binding.reportTitleText).map { it.text.toString() } == listOf("2", "2", "2")
        }
        // The running target's state shows with its state icon (the view model's stateTextRes, a drawable).
        assertTrue(binding.statusView.compoundDrawablesRelative[0] != null)

        // The users' tile opens the ranking: the manager (90 of 100 in each segment) first, the
        // staff member (120 of 200: 60%) second.
        binding.thirdItemLayout.performClick()
        idle()
        var rank: TAMLeaderRankFragment? = null
        waitUntil(detail, "the ranking page") {
            rank = detail.supportFragmentManager.fragments.filterIsInstance<TAMLeaderRankFragment>().singleOrNull()
            rank?.view != null
        }
        val ranking = (rank!!.viewDataBinding).rankList
        waitUntil(detail, "the ranked users") {
            ranks(ranking).map { Triple(it.UserId, it.RANK, it.ACHIEVE_RATE) } ==
                listOf(Triple("U0002", 1, 90f), Triple("U0001", 2, 60f))
        }
        // The rows as drawn: each name with its employee number, and its rate.
        waitUntil(detail, "the drawn ranking", { viewTexts(ranking) }) {
            layOut(ranking)
            viewTexts(ranking).let { texts ->
                listOf("Manager Lee", "Staff Kim").all { name -> texts.any { it.startsWith(name) && "E-" in it } } &&
                    texts.containsAll(ranks(ranking).map { it.rate })
            }
        }

        // The segment picker (the header's name) narrows the ranking to one segment: in Tea the
        // staff member reached 40 of 100.
        rank!!.viewDataBinding.nameText.performClick()
        idle()
        val picker = ShadowDialog.getLatestDialog()
        assertTrue(viewTexts(picker.window!!.decorView).containsAll(listOf("Coffee", "Tea")))
        clickText(picker.window!!.decorView, "Tea")
        waitUntil(detail, "the Tea ranking") {
            ranks(ranking).map { Triple(it.UserId, it.RANK, it.ACHIEVE_RATE) } ==
                listOf(Triple("U0002", 1, 90f), Triple("U0001", 2, 40f))
        }

        // A row opens the user's result (TAMResultDialogFragment), bound: its layout's binding
        // was out of the build, so the dialog threw on its null binding.
        layOut(ranking)
        (0 until ranking.childCount).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(ranking.getChildAt(it)) as? TargetRankItemBinding2 }
            .first().itemLayout.performClick()
        var result: TAMResultDialogFragment? = null
        waitUntil(detail, "the result dialog") {
            result = detail.supportFragmentManager.fragments.filterIsInstance<TAMResultDialogFragment>().singleOrNull()
            result?.view != null
        }
        val resultBinding = result!!.viewDataBinding as TamResultBinding
        resultBinding.executePendingBindings()
        assertEquals(View.VISIBLE, resultBinding.layoutTop.visibility)
        // Its result (tam-user-info): the manager and their one workplace.
        waitUntil(detail, "the manager's result", { viewTexts(resultBinding.root) }) {
            resultBinding.executePendingBindings()
            viewTexts(resultBinding.root).containsAll(listOf("Manager Lee", "Hongdae Store"))
        }

        // Back on the target's page, the groups' tile ranks the groups, each by its name.
        result!!.dismiss()
        detail.supportFragmentManager.popBackStackImmediate()
        (detail.supportFragmentManager.fragments.filterIsInstance<TAMLeaderDetailFragment>().single().viewDataBinding as TamLeaderDetailBindingImpl).secondItemLayout.performClick()
        waitUntil(detail, "the group ranking") {
            idle()
            detail.supportFragmentManager.fragments.filterIsInstance<TAMLeaderRankFragment>().singleOrNull()?.takeIf { it.view != null }
                ?.let { g -> ranks(g.viewDataBinding.rankList).map { it.setup().name } == listOf("Head Office", "Store Team") } == true
        }
    }

    @Test
    fun aFurtherPageOfSegmentsIsInsertedAfterTheRowsShown() = StartChain().use { chain ->
        val adapter = SegmentAdapter(chain.app, "1", false, false)
        adapter.addData(listOf(SegmentData(), SegmentData()))
        val inserted = mutableListOf<Pair<Int, Int>>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                inserted += positionStart to itemCount
            }
        })
        adapter.addData(listOf(SegmentData()))
        // Two rows, then one more at position 2; the loading footer follows at 3.
        assertEquals(listOf(2 to 1), inserted)
        assertEquals(4, adapter.itemCount)
    }

    private fun targetRows(list: RecyclerView): List<ItemTargetBinding> =
        (0 until list.childCount).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(list.getChildAt(it)) as? ItemTargetBinding }

    private fun ranks(list: RecyclerView): List<TargetRankLegacy> =
        (list.adapter as RankAdapter).currentList.orEmpty().filterNotNull()

    private fun viewTexts(view: View): List<String> =
        (if (view is TextView && view.visibility == View.VISIBLE) listOf(view.text.toString()) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { viewTexts(view.getChildAt(it)) } else emptyList())

    /** Clicks the innermost clickable view around the text. */
    private fun clickText(root: View, text: String) {
        fun find(view: View): View? {
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
            return if (view is TextView && view.text.toString() == text) view else null
        }
        var v: View? = find(root)
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
        idle()
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    private fun segmentsOf(recycler: RecyclerView): List<SegmentData> =
        (recycler.adapter as SegmentAdapter).items.filterIsInstance<SegmentData>()

    /** Measures and lays out a list as a draw pass would (Robolectric runs none here), so its rows are placed. */
    private fun layOut(recycler: RecyclerView) {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 4000)
    }

    private fun rowNames(recycler: RecyclerView): List<String> {
        layOut(recycler)
        return (0 until recycler.childCount).mapNotNull { recycler.getChildAt(it).findViewById<TextView>(R.id.name)?.text?.toString() }
    }

    private fun waitUntil(activity: Activity, what: String, shown: () -> Any = { texts(activity) }, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            assertTrue("waited for $what; showing ${shown()}", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    private fun click(activity: Activity, text: String, first: Boolean = false) {
        waitUntil(activity, "a clickable \"$text\"") { clickable(activity, text, first) != null }
        clickable(activity, text, first)!!.config[SemanticsActions.OnClick].action!!.invoke()
        val end = System.currentTimeMillis() + 350
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** The clickable node around the last (with first, the first) node showing the text. */
    private fun clickable(activity: Activity, text: String, first: Boolean = false): SemanticsNode? {
        val all = nodes(activity)
        var n: SemanticsNode? = (if (first) all.firstOrNull { text in label(it) } else all.lastOrNull { text in label(it) }) ?: return null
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
