package me.obteno.io.architecture.users

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ClickableTextBinding2
import app.binding.UserEditBinding
import app.text.AppUtils
import com.google.gson.JsonObject
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.staff.menu.myprofile.MyProfileDialogFragment
import me.obteno.io.architecture.users.detail.UserDetailActivity
import me.obteno.io.architecture.users.detail.profile.UserProfileFragment
import me.obteno.io.architecture.users.edit.UserAddDialogFragment
import me.obteno.io.architecture.users.edit.UserEditMode
import me.obteno.io.architecture.users.edit.UserEditViewModel
import me.obteno.io.data.Account
import me.obteno.io.data.AppNavigator
import me.obteno.io.net.NET
import me.obteno.io.net.data.StaffLegacy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import profile.ProfileFlag
import profile.ProfileWorkplace

/**
 * The staff member changes their profile's name and the menu shows it. The first commit's
 * name edit is the member form in EDIT, which the member detail's profile tab opens from its edit
 * row; so the manager, who may change members, opens their own detail as the program does
 * (AppNavigator.openUserDetailAtTab, the profile tab), taps the edit row, renames themself in the
 * form and saves it: the backend stores the name, and the menu's profile (MyProfileDialogFragment,
 * which reads the signed-in user's detail) shows the new name. An emptied name keeps the form's
 * action off.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileNameChangeTest {

    @Test
    fun theStaffMemberRenamesThemselfAndTheMenuShowsIt() = StartChain().use { chain ->
        val manager = account(chain, "U0002")
        synchronized(chain.server.store()) { manager.getAsJsonObject("PERMISSION_INFO").addProperty("USER_MOD", "1") }
        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "manager@example.com", "manager-pass-1"))

        // The own detail on the profile tab, its edit row tapped.
        AppNavigator.openUserDetailAtTab(account, StaffLegacy(Account.getLoginUser()), 0)
        val started = shadowOf(account).nextStartedActivity
        assertEquals(UserDetailActivity::class.java.name, started.component?.className)
        val detail = Robolectric.buildActivity(UserDetailActivity::class.java, started).setup().get()
        assertTrue("the tabs", chain.waitFor { detail.binding.pager.adapter != null })
        chain.idle()
        val tab = detail.supportFragmentManager.fragments.filterIsInstance<UserProfileFragment>().single()
        assertTrue("the profile's rows", chain.waitFor { tab.viewModel.itemsLive.value.orEmpty().any { it is ProfileWorkplace } })
        assertTrue(tab.viewModel.itemsLive.value!!.first() is ProfileFlag)
        val list = recycler(tab.requireView())
        // Robolectric draws no frames, so the list is measured and laid out here, as UsersListTest does; the
        // rows came in above the loading footer, so the list is scrolled up to its first row, the edit row.
        assertTrue("the edit row is drawn", chain.waitFor {
            list.scrollToPosition(0)
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            editRow(list) != null
        })
        editRow(list)!!.titleText.performClick()
        chain.idle()

        // The member form in EDIT, on the manager's own record.
        val form = { tab.childFragmentManager.fragments.filterIsInstance<UserAddDialogFragment>().firstOrNull() }
        assertTrue("the form opens", chain.waitFor { form()?.view != null })
        val model = form()!!.viewModel as UserEditViewModel
        val action = (form()!!.viewDataBinding as UserEditBinding).titleText
        assertEquals(UserEditMode.EDIT, model.mode)
        assertEquals("Manager Lee", model.essential.userNameData.value)

        // An emptied name keeps the action off; the new name is saved.
        model.essential.userNameData.value = ""
        chain.idle()
        assertFalse(action.isEnabled)
        model.essential.userNameData.value = "Manager Lee Park"
        chain.idle()
        assertTrue(action.isEnabled)
        action.performClick()
        assertTrue("stored", chain.waitFor { synchronized(chain.server.store()) { manager.get("USER_NAME").asString } == "Manager Lee Park" })
        assertTrue("the form closes", chain.waitFor { form() == null })

        // The menu's profile shows the new name.
        val profile = MyProfileDialogFragment.newInstance {}
        AppUtils.showFragmentIfAbsent(account.supportFragmentManager, profile)
        chain.idle()
        assertTrue(texts(profile.requireView()).toString(), frames { "Manager Lee Park" in texts(profile.requireView()) })
        assertFalse("Manager Lee" in texts(profile.requireView()))
    }

    private fun recycler(view: View): RecyclerView = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { runCatching { recycler(view.getChildAt(it)) }.getOrNull() }.first()
        else -> throw NoSuchElementException()
    }

    private fun editRow(list: RecyclerView): ClickableTextBinding2? = (0 until list.childCount)
        .mapNotNull { DataBindingUtil.getBinding<ClickableTextBinding2>(list.getChildAt(it)) as? ClickableTextBinding2 }
        .firstOrNull()

    /** A signed-in account's record at the backend. */
    private fun account(chain: StartChain, userId: String): JsonObject {
        val store = chain.server.store()
        val users = store.javaClass.getDeclaredField("usersById").apply { isAccessible = true }.get(store) as Map<*, *>
        val user = users[userId]!!
        return user.javaClass.getDeclaredField("info").apply { isAccessible = true }.get(user) as JsonObject
    }

    /** Runs the main looper with its clock until [done] holds, so Compose's frames go on. */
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

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun texts(view: View): List<String> = composeRoots(view)
        .flatMap { it.measureAndLayoutForTest(); nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
        .flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty() }
}
