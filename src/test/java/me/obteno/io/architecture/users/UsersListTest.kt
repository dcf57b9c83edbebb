package me.obteno.io.architecture.users

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.inputmethod.EditorInfo
import androidx.paging.PagedListAdapter
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.binding.GroupSelectBinding
import app.binding.SearchBinding
import app.binding.SearchFilterBinding
import me.obteno.io.StartChain
import me.obteno.io.architecture.common.search.SearchFullDialogFragment
import me.obteno.io.architecture.common.search.SearchRealTimeDialogFragment
import me.obteno.io.architecture.common.search.fragment.realtime.SearchRealTimeGroupFragment
import me.obteno.io.architecture.common.search.fragment.SearchUserFragment
import me.obteno.io.architecture.common.search.fragment.SearchUserViewModel
import me.obteno.io.net.data.StaffLegacy
import me.obteno.io.architecture.users.detail.UserDetailActivity
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.data.AppNavigator
import me.obteno.io.net.NET
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The manager's member list as the menu opens it (AppNavigator.openStaffInfo ->
 * UsersActivity, UsersFragmentV2's Compose list): its rows, with their avatars, show the seed's
 * working members and not those who left. The group label above the list opens the group picker,
 * and the group ticked there narrows the list to its members. Compose measures a changed LazyColumn
 * on the next draw and Robolectric draws no frames, so the nodes are read after
 * measureAndLayoutForTest, as the other Compose tests here do. The list's search bar then opens the full-screen search dialog, where a
 * name typed and sent with the keyboard's search action lists the one member it names; its row opens
 * the member's detail, whose answer (8817) makes the list read itself again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class UsersListTest {

    @Test
    fun theManagersMemberListShowsTheSeedsWorkingMembers() = StartChain().use { chain ->
        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "manager@example.com", "manager-pass-1"))

        AppNavigator.openStaffInfo(account)
        val started = shadowOf(account).nextStartedActivity
        assertEquals(UsersActivity::class.java.name, started.component?.className)
        val screen = Robolectric.buildActivity(UsersActivity::class.java, started).setup().get()

        val working = listOf("Staff Kim", "Manager Lee", "Clerk Choi", "Cashier Jung", "Porter Yoon")
        assertTrue("the rows: ${texts(screen)}", frames { texts(screen).containsAll(working) })
        assertTrue(texts(screen).toString(), "Former Han" !in texts(screen) && "Former Seo" !in texts(screen))

        // The group label above the list opens the group picker (SearchRealTimeDialogFragment, its
        // group page SearchRealTimeGroupFragment on SearchRealTimeGroupBinding); the group ticked
        // and confirmed with the picker's select button narrows the list to that group's members.
        val label = screen.getString(me.obteno.io.cps.R.string.default_group_name)
        allNodes(screen).first { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null && nodes(n).any { label in it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text }.orEmpty() }
        }.config[SemanticsActions.OnClick].action!!.invoke()
        val picker = { screen.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<SearchRealTimeDialogFragment>().firstOrNull() }
        val groupRow = {
            val list = runCatching { picker()?.childFragmentManager?.fragments?.filterIsInstance<SearchRealTimeGroupFragment>()?.firstOrNull()?.viewDataBinding?.resultList }.getOrNull()
            list?.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list?.layout(0, 0, 1080, 1920)
            (0 until (list?.adapter?.itemCount ?: 0)).mapNotNull { list!!.findViewHolderForAdapterPosition(it)?.itemView }
                .mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) as? GroupSelectBinding }
                .firstOrNull { it.group?.GROUP_NAME == "Store Team" }
        }
        assertTrue("the picker's group rows", frames { groupRow() != null })
        groupRow()!!.layout!!.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        (picker()!!.viewDataBinding as SearchFilterBinding).textLeft.performClick()
        val storeTeam = listOf("Staff Kim", "Clerk Choi", "Cashier Jung")
        assertTrue("the group's rows: ${texts(screen)}", frames { texts(screen).containsAll(storeTeam) && "Porter Yoon" !in texts(screen) })
        assertTrue(texts(screen).toString(), "Store Team" in texts(screen) && "Manager Lee" !in texts(screen))

        // The search bar opens the full-screen search dialog (SearchFullDialogFragment, its user
        // page); a name typed and sent with the keyboard's search action finds the one member.
        val hint = screen.getString(me.obteno.io.cps.R.string.searchHint)
        val bar = allNodes(screen).first { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null && nodes(n).any { hint in it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text }.orEmpty() }
        }
        bar.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue("the search dialog opens", frames { searchDialog(screen) != null })
        val dialog = searchDialog(screen)!!
        // The user page's (empty) list is there before the user types, as on the screen.
        val userPage = { dialog.childFragmentManager.fragments.filterIsInstance<SearchUserFragment>().firstOrNull() }
        assertTrue("the user page", frames { runCatching { (userPage()?.viewModel as? SearchUserViewModel)?.data?.value }.getOrNull() != null })
        val binding = dialog.viewDataBinding as SearchBinding
        // (The paging library ignores an invalidation while its first load's job is still finishing
        // off the main thread; a user's typing comes later than that.)
        val settle = System.currentTimeMillis() + 500
        frames { System.currentTimeMillis() > settle }
        binding.searchInput.setText("choi")
        binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val results = { userPage()?.viewDataBinding?.recyclerView?.adapter as? PagedListAdapter<*, *> }
        assertTrue("the search's rows", frames { results()?.currentList?.isNotEmpty() == true })
        assertEquals(listOf("Clerk Choi"), results()!!.currentList!!.map { (it as UserLegacy).Name })

        // Its row names the member, and a tap opens the member's detail (UserDetailActivity) for them.
        val list = userPage()!!.viewDataBinding.recyclerView
        assertTrue("the row", frames {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            list.findViewHolderForAdapterPosition(0) != null
        })
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView as ViewGroup
        assertTrue(texts(row).toString(), "Clerk Choi" in texts(row))
        row.getChildAt(0).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val detail = shadowOf(screen).nextStartedActivity
        assertEquals(UserDetailActivity::class.java.name, detail?.component?.className)
        assertEquals("Clerk Choi", (detail.getSerializableExtra("EXTRA_KEY_STAFF_DATA") as StaffLegacy).Name)
        // The detail's answer (8817, the member changed) makes the list read itself again: the name
        // changed at the backend shows.
        val store = chain.server.store()
        synchronized(store) { (store.javaClass.getDeclaredMethod("table", String::class.java).apply { isAccessible = true }.invoke(store, "members") as List<*>)
            .filterIsInstance<com.google.gson.JsonObject>().single { it["USER_ID"].asString == "U0031" }.addProperty("USER_NAME", "Clerk Choi-Park") }
        shadowOf(screen).receiveResult(detail, Activity.RESULT_OK, null)
        assertTrue("the list read again: ${texts(screen)}", frames { "Clerk Choi-Park" in texts(screen) })
    }

    private fun texts(view: View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun searchDialog(screen: UsersActivity): SearchFullDialogFragment? =
        screen.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<SearchFullDialogFragment>().firstOrNull()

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

    /** The nodes after a measure and layout pass (Robolectric draws no frames, where Compose measures after a change). */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun allNodes(activity: Activity): List<SemanticsNode> =
        composeRoots(activity.window.decorView).flatMap { it.measureAndLayoutForTest(); nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun texts(activity: Activity): List<String> = allNodes(activity).flatMap { n ->
        n.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty()
    }
}
