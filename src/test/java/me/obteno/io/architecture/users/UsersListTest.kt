package me.obteno.io.architecture.users

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import me.obteno.io.StartChain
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
 * Issue 33, the manager's member list as the menu opens it (AppNavigator.openStaffInfo ->
 * UsersActivity, UsersFragmentV2's Compose list): its rows, with their avatars, show the seed's
 * working members and not those who left. Compose measures a changed LazyColumn on the next draw
 * and Robolectric draws no frames, so the nodes are read after measureAndLayoutForTest, as the other
 * Compose tests here do. (The list's search bar opens nothing yet: its dialog's binding,
 * SearchBarBinding, is left out.)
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

    /** The nodes after a measure and layout pass (Robolectric draws no frames, where Compose measures after a change). */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun allNodes(activity: Activity): List<SemanticsNode> =
        composeRoots(activity.window.decorView).flatMap { it.measureAndLayoutForTest(); nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun texts(activity: Activity): List<String> = allNodes(activity).flatMap { n ->
        n.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty()
    }
}
