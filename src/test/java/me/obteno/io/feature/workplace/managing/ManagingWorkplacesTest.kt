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
import java.time.Duration
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.staff.home.PunchTest
import me.obteno.io.feature.workplace.WorkplaceDetailActivity
import me.obteno.io.feature.workplace.navigation.WorkplaceNavigationImpl
import me.obteno.io.net.NET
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
 * its detail; a typed name narrows the list. (One case a class: a second start in one JVM finds the list's calls failing.)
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
