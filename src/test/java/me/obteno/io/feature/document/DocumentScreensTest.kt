package me.obteno.io.feature.document

import android.app.Activity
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
import org.robolectric.shadows.ShadowDialog

/**
 * The document screens in the build: the staff member's task opened the way the Task
 * tab's document row opens it (DocumentNavigationImpl.navigateDocumentTaskDetail ->
 * DocumentActivity) shows the task's title, sender and status with its history menu, and the
 * history lists what happened to it; a task the staff member has none of (the manager's) is said
 * to be deleted and the screen closes on confirm.
 */
@RunWith(RobolectricTestRunner::class)
class DocumentScreensTest {

    private fun roots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /** The screen's nodes and those of its shown dialogs (the popups are Compose dialogs). */
    private fun nodes(activity: Activity) =
        (listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView })
            .flatMap { roots(it) }.flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun texts(activity: Activity) =
        nodes(activity).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty() }

    /** Taps the clickable node around the text. */
    private fun tap(activity: Activity, text: String) {
        val node = nodes(activity).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        val button = generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        button.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** The task detail as the staff member's Task tab opens it, from an activity of the app. */
    private fun openTask(chain: StartChain, host: Activity, taskId: String): Activity {
        DocumentNavigationImpl().navigateDocumentTaskDetail(host, taskId)
        // Earlier starts (the sign-in's) may still be queued: the document one is the last.
        val intent = generateSequence { chain.nextStarted(1_000) }
            .firstOrNull { it.component?.className == DocumentActivity::class.java.name }
        assertNotNull(intent)
        return Robolectric.buildActivity(DocumentActivity::class.java, intent!!).setup().get()
    }

    @Test
    fun theStaffTaskOpensWithItsStatusAndHistoryAndAnotherUsersTaskIsRefused() {
        StartChain().use { chain ->
            val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
            assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "staff@example.com", "staff-pass-1"))

            val detail = openTask(chain, account, "T001")
            val waiting = detail.getString(R.string.status_waiting)
            assertTrue(chain.waitFor { chain.idle(); texts(detail).contains("Employment contract 2027") })
            val shown = texts(detail)
            assertTrue(shown.toString(), shown.contains(waiting))
            assertTrue(shown.toString(), shown.contains("Manager Lee"))
            assertTrue(shown.toString(), shown.contains("Please read, tick and sign."))
            assertTrue(shown.toString(), shown.contains(detail.getString(R.string.viewDocument)))

            // The history menu lists the task's one event so far: it was sent.
            tap(detail, detail.getString(R.string.history))
            assertTrue(chain.waitFor { chain.idle(); texts(detail).contains(detail.getString(R.string.historySend)) })
            assertTrue(texts(detail).contains(detail.getString(R.string.documentHistoryTitle)))
            assertFalse(texts(detail).contains(detail.getString(R.string.historyRead)))

            // The manager's task on the same document is not the staff member's: the backend has
            // none for them, and the screen says the document is gone and closes on confirm.
            val other = openTask(chain, account, "T004")
            val gone = other.getString(R.string.documentDeletedTitle)
            assertTrue(chain.waitFor { chain.idle(); texts(other).contains(gone) })
            tap(other, other.getString(R.string.confirm))
            assertTrue(chain.waitFor { chain.idle(); other.isFinishing })
        }
    }
}
