package me.obteno.io.feature.document

import android.app.Activity
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.cps.R
import me.obteno.io.data.Account
import me.obteno.io.net.NET
import navigation.document.DocumentNavigationImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Issue 29, the staff member's box: opened as the menu's document entry opens it through the box
 * selection, it lists the seed's tasks with their statuses (incomplete, waiting; none completed);
 * the overtime agreement opens to its detail and its document's viewer up to the start of the
 * input. The PDF pages are laid out through ShadowPdfRenderer (the JVM has no pdfium).
 * (Signing and completing through the screens are not tested yet: the check box's placeholder
 * drawable is a selector, which painterResource refuses.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp", shadows = [ShadowPdfRenderer::class, ShadowPdfRendererPage::class])
class DocumentSigningTest {

    private fun roots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /** The screen's roots and those of its shown dialogs (the popups and the pad are Compose dialogs). */
    private fun roots(activity: Activity) =
        (listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView })
            .flatMap { roots(it) }

    private fun nodes(activity: Activity) = roots(activity).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun texts(activity: Activity) =
        nodes(activity).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty() }

    private fun click(node: SemanticsNode) {
        val button = generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        button.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Taps the clickable node around the (last shown) text. */
    private fun tap(activity: Activity, text: String) =
        click(nodes(activity).last { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true })

    private fun documentActivity(chain: StartChain): Activity {
        // Earlier starts (the sign-in's) may still be queued: the document one is the last.
        val intent = generateSequence { chain.nextStarted(1_000) }
            .firstOrNull { it.component?.className == DocumentActivity::class.java.name }
        assertNotNull(intent)
        return Robolectric.buildActivity(DocumentActivity::class.java, intent!!).setup().get()
    }

    private var current: Activity? = null

    /** Runs the main looper with its clock going on (the screens' frames and transitions) until [done]. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun waitFor(waitMillis: Long = 30_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + waitMillis
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // A Compose view measures a changed layout in its draw pass, which Robolectric does not
            // run here: measured and laid out as the Compose test rule does (else a list's rows
            // stay composed but never placed).
            current?.let { a -> roots(a).forEach { it.measureAndLayoutForTest() } }
            Thread.sleep(20)
        }
        return done()
    }

    /** What the current screen shows, for a failed wait's message. */
    private fun shown() = current?.let { a -> nodes(a).map { n -> (n.config.getOrNull(SemanticsProperties.Text)?.toString() ?: n.config.map { it.key.name }.joinToString("/")) + "#" + n.id + "<" + n.parent?.id + "@" + n.boundsInRoot }.toString() }

    @Test
    fun theStaffOpensTheBoxWithTheSeedsTasksAndATaskUpToItsInput() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        StartChain().use { chain ->
            val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
            assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "staff@example.com", "staff-pass-1"))

            // The staff member sees two boxes: the menu's entry goes through the box selection,
            // which opens the chosen box this way.
            DocumentNavigationImpl().navigateDocumentActivity(account, Account.getDocumentGroups().first { it.name == "HR forms" }, false)
            val box = documentActivity(chain)
            current = box
            assertTrue(shown(), waitFor { texts(box).containsAll(listOf("HR forms", "Overtime agreement", "Employment contract 2027")) })
            assertTrue(texts(box).toString(), texts(box).containsAll(listOf(box.getString(R.string.status_incomplete), box.getString(R.string.status_waiting))))
            assertFalse(texts(box).contains(box.getString(R.string.status_completed)))

            // The task, its document and the start of the input.
            tap(box, "Overtime agreement")
            assertTrue(shown(), waitFor { texts(box).contains(box.getString(R.string.completeTask)) })
            tap(box, box.getString(R.string.completeTask))
            assertTrue(shown(), waitFor { texts(box).contains(box.getString(R.string.start)) })
        }
    }
}
