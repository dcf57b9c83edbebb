package me.obteno.io.feature.workplace.managing

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import java.time.Duration
import me.obteno.data.network.repository.WorkplaceRepositoryV2
import me.obteno.data.network.repository.remote.WorkplaceV2RemoteDataSource
import me.obteno.domain.usecase.workplace.GetFilteredWorkplacesV2
import me.obteno.domain.usecase.workplace.GetManagingWorkplaceSearch
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.staff.home.PunchTest
import me.obteno.io.cps.R
import me.obteno.io.feature.workplace.WorkplaceDetailActivity
import me.obteno.io.feature.workplace.navigation.WorkplaceNavigationImpl
import me.obteno.io.net.NET
import me.obteno.io.ui.paging.ManagingWorkplacePagingSource
import me.obteno.io.ui.paging.WorkplacePagingSourceV2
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
 * The workplaces a user manages. The profile's "managing workplaces" entry
 * (MyProfileDialogFragment, through WorkplaceNavigationImpl, for no other user) opens
 * ManagingWorkplacesActivity, which lists the signed-in user's managed workplaces from the backend
 * (a workplace's manager or one "workplaceManagers" gives them) with their count; picking one opens
 * its detail; a typed name narrows the list, and one no workplace has shows the empty search's
 * message. A refresh of the list reloads the page it is at. (One start a class: a second start in
 * one JVM finds the list's calls failing.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp", shadows = [PunchTest.ShadowLocationServices::class])
class ManagingWorkplacesTest {

    @Test
    fun theManagersWorkplacesAreListedAndOnePickedOpensItsDetail() = StartChain().use { chain ->
        val screen = open(chain, "manager@example.com", "manager-pass-1")
        // Only the two the manager manages (the workplace's manager, or one given them), not the
        // other three.
        waitUntil(screen, "the managed workplaces") { names(screen) == listOf("Gangnam Store", "Hongdae Store") }
        assertTrue("the count", "2" in texts(screen))

        // A typed name narrows the list (the search goes out as the keyword).
        val field = nodes(screen).first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Hongdae"))
        waitUntil(screen, "the search's one workplace") { names(screen) == listOf("Hongdae Store") }

        click(screen, "Hongdae Store")
        var started: Intent? = null
        waitUntil(screen, "the detail") { shadowOf(screen).nextStartedActivity?.also { started = it } != null }
        assertEquals(WorkplaceDetailActivity::class.java.name, started!!.component?.className)
        assertEquals("W0011", started!!.getStringExtra("EXTRA_KEY_WORKPLACE_ID"))

        // A name no managed workplace has: the empty search's message, not a spinner.
        val search = nodes(screen).first { it.config.getOrNull(SemanticsActions.SetText) != null }
        search.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("zzzz"))
        waitUntil(screen, "the empty search's message") { screen.getString(R.string.emptySearchMessage) in texts(screen) }
        assertTrue(names(screen).isEmpty())
    }

    /**
     * A refresh reloads the page the list is at: the refresh key of the managing list's and the
     * explorer's paging sources is the anchor page's own key.
     */
    @Test
    fun aRefreshReloadsTheAnchorsPage() {
        val pages = listOf<PagingSource.LoadResult.Page<Int, Any>>(
            PagingSource.LoadResult.Page(listOf("a", "b"), null, 1),
            PagingSource.LoadResult.Page(listOf("c", "d"), 0, 2),
            PagingSource.LoadResult.Page(listOf("e", "f"), 1, 3),
        )
        // The anchor is the second page's first item.
        val state = PagingState(pages, 2, PagingConfig(20), 0)
        val repository = WorkplaceRepositoryV2(WorkplaceV2RemoteDataSource())
        assertEquals(1, ManagingWorkplacePagingSource(false, null, GetManagingWorkplaceSearch(repository), "", null, null) {}.getRefreshKey(state))
        assertEquals(1, WorkplacePagingSourceV2(GetFilteredWorkplacesV2(repository), false, latitude = null, longitude = null) {}.getRefreshKey(state))
    }

    // ---------------------------------------------------------------------------------------------

    private fun open(chain: StartChain, email: String, password: String): ManagingWorkplacesActivity {
        chain.placePhone(37.4979, 127.0276)
        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, email, password))
        // The profile's entry: the signed-in user's own workplaces.
        WorkplaceNavigationImpl().navigateManagingWorkplaces(account, false, null)
        val started = shadowOf(account).nextStartedActivity
        assertEquals(ManagingWorkplacesActivity::class.java.name, started.component?.className)
        return Robolectric.buildActivity(ManagingWorkplacesActivity::class.java, started).setup().get()
    }

    private fun names(activity: Activity): List<String> = texts(activity).filter { it in ALL }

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
        // Lays out what changed since the last frame (under Robolectric the view traversal may lag).
        return windows.flatMap { roots(it) }.onEach { it.measureAndLayoutForTest() }.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun roots(view: View): List<RootForTest> =
        (if (view is RootForTest) listOf(view) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { roots(view.getChildAt(it)) } else emptyList())

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    companion object {
        private val ALL = listOf("Gangnam Store", "Hongdae Store", "Busan Station Store", "Suwon Store", "Yeouido Head Office")
    }
}
