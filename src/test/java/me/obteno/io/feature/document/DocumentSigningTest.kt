package me.obteno.io.feature.document

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.gson.JsonObject
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.cps.R
import me.obteno.io.data.Account
import me.obteno.io.net.NET
import me.obteno.io.ui.base.BaseActivity
import app.text.DeviceInfo2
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
 * Signing a document: the staff member opens the HR box (as the menu's document entry
 * does through the box selection), sees the seed's tasks with their statuses, opens the overtime
 * agreement, views it and starts: with nothing filled, and again with only its check box ticked,
 * there is no complete button (the signature is required); signed on the pad, the task is
 * completed, the box lists it completed and the backend holds the answers. A task whose document
 * has no attached file opens its viewer without a loading popup left up. The box's operator then
 * sees the document completed by its recipient in the box and on its status screen.
 * The PDF pages are laid out through ShadowPdfRenderer (the JVM has no pdfium).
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

    private fun described(activity: Activity, description: String) =
        nodes(activity).lastOrNull { n -> n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true }

    /** A finger drawn across the node (the signature pad), as touch events on its Compose view. */
    private fun swipe(chain: StartChain, activity: Activity, description: String) {
        val root = roots(activity).first { r -> nodes(r.semanticsOwner.unmergedRootSemanticsNode).any { n ->
            n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true } }
        val node = nodes(root.semanticsOwner.unmergedRootSemanticsNode).first { n ->
            n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true }
        val bounds = node.boundsInRoot
        val view = root as View
        val down = SystemClock.uptimeMillis()
        val y = bounds.top + bounds.height / 2
        fun send(action: Int, step: Int) {
            val x = bounds.left + bounds.width * (0.1f + 0.08f * step)
            val event = MotionEvent.obtain(down, down + step * 20L, action, x, y + (step % 3) * 4f, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        send(MotionEvent.ACTION_DOWN, 0)
        (1..10).forEach { send(MotionEvent.ACTION_MOVE, it) }
        send(MotionEvent.ACTION_UP, 10)
    }

    private fun documentActivity(chain: StartChain): Activity {
        // Earlier starts (the sign-in's) may still be queued: the document one is the last.
        val intent = generateSequence { chain.nextStarted(1_000) }
            .firstOrNull { it.component?.className == DocumentActivity::class.java.name }
        assertNotNull(intent)
        return Robolectric.buildActivity(DocumentActivity::class.java, intent!!).setup().get()
    }

    @Suppress("UNCHECKED_CAST")
    private fun table(chain: StartChain, name: String): List<JsonObject> = chain.server.store().let { store ->
        val table = store.javaClass.getDeclaredMethod("table", String::class.java).apply { isAccessible = true }
        synchronized(store) { (table.invoke(store, name) as List<JsonObject>).toList() }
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
    fun theStaffSignsAndCompletesATaskFromTheBoxAndTheOperatorSeesItCompleted() {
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
            tap(box, box.getString(R.string.start))
            assertTrue(shown(), waitFor { texts(box).contains(box.getString(R.string.remainingItems, "2")) })
            assertFalse(texts(box).contains(box.getString(R.string.complete)))

            // Ticked but not signed: still no complete button.
            click(nodes(box).first { it.config.getOrNull(SemanticsProperties.Role) == Role.Checkbox })
            assertTrue(shown(), waitFor { texts(box).contains(box.getString(R.string.remainingItems, "1")) })
            assertFalse(texts(box).contains(box.getString(R.string.complete)))

            // The pad refuses an empty signature, then takes one drawn.
            click(described(box, "Signature")!!)
            assertTrue(shown(), waitFor { described(box, "signaturePad") != null })
            val confirm = nodes(box).last { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == box.getString(R.string.confirm) } == true }
            assertTrue(generateSequence(confirm) { it.parent }.any { it.config.getOrNull(SemanticsProperties.Disabled) != null })
            swipe(chain, box, "signaturePad")
            tap(box, box.getString(R.string.confirm))
            assertTrue(shown(), waitFor { texts(box).contains(box.getString(R.string.complete)) })
            assertTrue(texts(box).contains(box.getString(R.string.allItemsDone)))

            // Completed: the viewer closes to the task, and back in the box it stands completed.
            tap(box, box.getString(R.string.complete))
            assertTrue(shown(), waitFor { texts(box).contains(box.getString(R.string.completeTitle)) })
            tap(box, box.getString(R.string.confirm))
            assertTrue(shown(), waitFor { !texts(box).contains(box.getString(R.string.allItemsDone)) })
            val task = table(chain, "documentTasks").first { it.get("taskId").asString == "T002" }
            assertEquals("COMPLETE", task.get("taskStatus").asString)
            val answers = table(chain, "documentTaskResults").filter { it.get("taskId").asString == "T002" }
            assertEquals("1", answers.first { it.get("documentCpntId").asString == "C005" }.get("textValue").asString)
            assertTrue(answers.first { it.get("documentCpntId").asString == "C004" }.get("signatureValue").asString.startsWith("data:image/png;base64,"))
            (box as ComponentActivity).onBackPressedDispatcher.onBackPressed()
            assertTrue(shown(), waitFor { texts(box).containsAll(listOf("Employment contract 2027", box.getString(R.string.status_completed))) })

            // A task whose document has no attached file: its viewer leaves no loading popup up.
            synchronized(chain.server.store()) { table(chain, "documents").first { it.get("documentId").asString == "D001" }.remove("attachFile") }
            tap(box, "Employment contract 2027")
            assertTrue(shown(), waitFor { texts(box).contains(box.getString(R.string.viewDocument)) })
            tap(box, box.getString(R.string.viewDocument))
            assertTrue(shown(), waitFor { !texts(box).contains(box.getString(R.string.viewDocument)) })
            assertTrue(shown(), waitFor(10_000) { !(box as BaseActivity).progressDialog.isShowing })

            // The box's operator: the document completed by its one recipient, and its status.
            DeviceInfo2::class.java.getDeclaredField("uuid").apply { isAccessible = true }.set(null, "manager-phone")
            assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "manager@example.com", "manager-pass-1"))
            DocumentNavigationImpl().navigateDocumentActivity(account, Account.getDocumentGroups().first { it.name == "HR forms" }, true)
            val operator = documentActivity(chain)
            current = operator
            assertTrue(shown(), waitFor { texts(operator).containsAll(listOf("Overtime agreement", "1/1")) })
            tap(operator, "Overtime agreement")
            assertTrue(shown(), waitFor { texts(operator).containsAll(listOf("Staff Kim", operator.getString(R.string.status_completed))) })
        }
    }
}
