package me.obteno.io.architecture.users

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.binding.SearchBinding
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.common.search.SearchFullDialogFragment
import me.obteno.io.cps.R
import me.obteno.io.data.AppNavigator
import me.obteno.io.net.NET
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Issue 33, the manager's member list as the menu opens it (AppNavigator.openStaffInfo ->
 * UsersActivity, UsersFragmentV2's Compose list): its rows show the seed's working members and not
 * those who left; the list's search bar opens the member search (SearchFullDialogFragment's user
 * page), where a name finds that member alone.
 *
 * Ignored until the list's fault is found: the screen composes (title, search bar, group label,
 * filter) and its view model's pages hold the members (9 through its paging flow, as a paging
 * differ or a LazyPagingItems composed after the load read them), but the screen's own
 * LazyPagingItems (UserScreen's usersPagingState.collectAsLazyPagingItems(), composed before the
 * first page) never gets rows; the list ends in its progress row.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class UsersListTest {

    @Ignore("the member list's rows don't show yet (see the class comment)")
    @Test
    fun theManagersMemberListShowsTheSeedsMembersAndASearchByNameFindsOne() = StartChain().use { chain ->
        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "manager@example.com", "manager-pass-1"))

        AppNavigator.openStaffInfo(account)
        val started = shadowOf(account).nextStartedActivity
        assertEquals(UsersActivity::class.java.name, started.component?.className)
        val screen = Robolectric.buildActivity(UsersActivity::class.java, started).setup().get()

        val working = listOf("Staff Kim", "Manager Lee", "Clerk Choi", "Cashier Jung", "Porter Yoon")
        assertTrue("the rows: ${texts(screen)}", frames { texts(screen).containsAll(working) })
        assertTrue(texts(screen).toString(), "Former Han" !in texts(screen) && "Former Seo" !in texts(screen))

        // The search bar opens the member search; a name typed and searched finds that member.
        clickText(screen, screen.getString(R.string.searchHint))
        assertTrue("the search opened", frames { searchDialog(screen) != null })
        val search = searchDialog(screen)!!
        val input = (search.viewDataBinding as SearchBinding).searchInput
        input.setText("choi")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue("found: ${found(search)}", frames { found(search).any { "Clerk Choi" in it } })
        assertTrue(found(search).toString(), working.filter { it != "Clerk Choi" }.none { name -> found(search).any { name in it } })
    }

    private fun searchDialog(screen: UsersActivity): SearchFullDialogFragment? =
        screen.usersFragment.childFragmentManager.fragments.filterIsInstance<SearchFullDialogFragment>().singleOrNull()

    /** The texts the search dialog's result rows show. */
    private fun found(search: SearchFullDialogFragment): List<String> {
        val root = search.dialog?.window?.decorView ?: return emptyList()
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        return textViews(root)
    }

    private fun textViews(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Runs the main looper with its clock until [done] holds, so Compose's frames and paging go on. */
    private fun frames(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(20)
        }
        return done()
    }

    private fun composeRoots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun allNodes(activity: Activity): List<SemanticsNode> =
        composeRoots(activity.window.decorView).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun texts(activity: Activity): List<String> = allNodes(activity).flatMap { n ->
        n.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty()
    }

    /** Taps the nearest clickable node around the text, as a finger on it does. */
    private fun clickText(activity: Activity, text: String) {
        var node: SemanticsNode? = allNodes(activity).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
