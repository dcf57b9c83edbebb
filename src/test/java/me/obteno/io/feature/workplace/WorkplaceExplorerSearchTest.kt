package me.obteno.io.feature.workplace

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.paging.PagedListAdapter
import app.binding.SearchBinding
import java.time.Duration
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.common.search.SearchFullDialogFragment
import me.obteno.io.architecture.common.search.fragment.SearchPlaceFragment
import me.obteno.io.architecture.common.search.fragment.SearchPlaceViewModel
import me.obteno.io.architecture.staff.home.PunchTest
import me.obteno.io.feature.workplace.navigation.WorkplaceNavigationImpl
import me.obteno.io.net.NET
import me.obteno.io.shared.workplace.WorkplaceLegacy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The workplace explorer's search. The explorer (opened as the menus do,
 * WorkplaceNavigationImpl -> WorkplaceExplorerActivity) lists the seed's five workplaces; its search
 * bar opens the full-screen search dialog on its workplace page (SearchFullDialogFragment,
 * SearchPlaceFragment over api/v1/search-place-v2), where a name typed and sent with the keyboard's
 * search action narrows the list to the one store it names; picking it opens its detail. One
 * Compose screen in this class (see WorkplaceExplorerTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp", shadows = [PunchTest.ShadowLocationServices::class])
class WorkplaceExplorerSearchTest {
    private lateinit var chain: StartChain
    private lateinit var account: AccountActivity

    @Before
    fun signIn() {
        chain = StartChain()
        // The phone is at the Gangnam store.
        chain.placePhone(37.4979, 127.0276)
        account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "manager@example.com", "manager-pass-1"))
    }

    @After
    fun stop() = chain.close()

    @Test
    fun theExplorersSearchNarrowsTheWorkplacesByNameAndOpensThePickedOne() {
        WorkplaceNavigationImpl().navigateWorkplaceExplorerActivity(account)
        val started = shadowOf(account).nextStartedActivity
        assertEquals(WorkplaceExplorerActivity::class.java.name, started.component?.className)
        val explorer = Robolectric.buildActivity(WorkplaceExplorerActivity::class.java, started).setup().get()
        waitUntil(explorer, "the seed's workplaces") { texts(explorer).filter { it in ALL }.toSet() == ALL.toSet() }

        // The search bar opens the search dialog on its workplace page.
        val hint = explorer.getString(me.obteno.io.cps.R.string.CommonWorkplaceSearchHint)
        waitUntil(explorer, "the search bar") { clickable(explorer, hint) != null }
        clickable(explorer, hint)!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil(explorer, "the search dialog") { searchDialog(explorer) != null }
        val dialog = searchDialog(explorer)!!
        val page = { dialog.childFragmentManager.fragments.filterIsInstance<SearchPlaceFragment>().firstOrNull() }
        waitUntil(explorer, "the workplace page's list") {
            runCatching { (page()?.viewModel as? SearchPlaceViewModel)?.data?.value }.getOrNull() != null
        }
        // (The paging library ignores an invalidation while its first load is still finishing off
        // the main thread; a user's typing comes later than that.)
        val settle = System.currentTimeMillis() + 500
        waitUntil(explorer, "a moment") { System.currentTimeMillis() > settle }

        // A typed name, sent with the keyboard's search action, leaves the one store.
        val binding = dialog.viewDataBinding as SearchBinding
        binding.searchInput.setText("Hongdae")
        binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val results = { page()?.viewDataBinding?.placeList?.adapter as? PagedListAdapter<*, *> }
        waitUntil(explorer, "the searched workplaces") { names(results()?.currentList) == listOf("Hongdae Store") }

        // Picking it (as its row reports it to the page's view model) opens its detail.
        val store = results()!!.currentList!!.filterIsInstance<WorkplaceLegacy>().single()
        (page()!!.viewModel as SearchPlaceViewModel).onResult(store)
        var detail: android.content.Intent? = null
        waitUntil(explorer, "the detail started") { shadowOf(explorer).nextStartedActivity?.also { detail = it } != null }
        assertEquals(WorkplaceDetailActivity::class.java.name, detail!!.component?.className)
        assertEquals("W0011", detail!!.getStringExtra("EXTRA_KEY_WORKPLACE_ID"))
    }

    private fun names(list: List<*>?): List<String?> = list.orEmpty().filterIsInstance<WorkplaceLegacy>().map { it.WORKPLACE_NAME }

    private fun searchDialog(activity: WorkplaceExplorerActivity): SearchFullDialogFragment? =
        (activity.supportFragmentManager.fragments + activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments })
            .filterIsInstance<SearchFullDialogFragment>().firstOrNull()

    private fun waitUntil(activity: Activity, what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            assertTrue("waited for $what; showing ${texts(activity)}", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    private fun clickable(activity: Activity, text: String): SemanticsNode? {
        var n: SemanticsNode? = nodes(activity).lastOrNull { text in label(it) } ?: return null
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        return n?.takeIf { it.config[SemanticsActions.OnClick].action != null }
    }

    private fun label(node: SemanticsNode): List<String> = node.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty()

    private fun texts(activity: Activity): List<String> = nodes(activity).flatMap { label(it) }

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun nodes(activity: Activity): List<SemanticsNode> =
        roots(activity.window.decorView).onEach { it.measureAndLayoutForTest() }.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun roots(view: View): List<RootForTest> =
        (if (view is RootForTest) listOf(view) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { roots(view.getChildAt(it)) } else emptyList())

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    companion object {
        private val ALL = listOf("Gangnam Store", "Hongdae Store", "Busan Station Store", "Suwon Store", "Yeouido Head Office")
    }
}
