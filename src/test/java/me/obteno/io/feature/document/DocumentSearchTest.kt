package me.obteno.io.feature.document

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import java.time.Duration
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Searching a box: the staff member opens the HR box (as the menu's document entry does
 * through the box selection) and its search button; a word of the overtime agreement's title finds
 * that task only (the backend filters the member's tasks by title), and the found task opens to
 * its detail. A blank query searches nothing, and a word no title holds finds nothing and the search
 * says so. "Delete all" clears the stored searches, which stay gone when the history is read again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class DocumentSearchTest {

    private fun roots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun nodes(activity: Activity) =
        roots(activity.window.decorView).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun texts(activity: Activity) =
        nodes(activity).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty() }

    private fun click(node: SemanticsNode) {
        val button = generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        button.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun tap(activity: Activity, text: String) =
        click(nodes(activity).last { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true })

    /** Types the text into the search field and sends the keyboard's search action. */
    private fun search(activity: Activity, text: String) {
        val field = nodes(activity).first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        waitFor(500) { false }
        nodes(activity).first { it.config.getOrNull(SemanticsActions.OnImeAction) != null }
            .config[SemanticsActions.OnImeAction].action!!.invoke()
    }

    private var current: Activity? = null

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun waitFor(waitMillis: Long = 30_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + waitMillis
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            current?.let { a -> roots(a.window.decorView).forEach { it.measureAndLayoutForTest() } }
            Thread.sleep(20)
        }
        return done()
    }

    private fun shown() = current?.let { a -> texts(a).toString() }

    @Test
    fun aWordOfATitleFindsTheTaskInTheBoxSearch() {
        StartChain().use { chain ->
            val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
            assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "staff@example.com", "staff-pass-1"))
            DocumentNavigationImpl().navigateDocumentActivity(account, Account.getDocumentGroups().first { it.name == "HR forms" }, false)
            val intent = generateSequence { chain.nextStarted(1_000) }
                .firstOrNull { it.component?.className == DocumentActivity::class.java.name }
            assertNotNull(intent)
            val box = Robolectric.buildActivity(DocumentActivity::class.java, intent!!).setup().get()
            current = box
            assertTrue(shown(), waitFor { texts(box).containsAll(listOf("HR forms", "Overtime agreement", "Employment contract 2027")) })

            // The box's search button: the top bar's clickable at its end.
            val topBar = nodes(box).filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInRoot.bottom < box.resources.displayMetrics.density * 60 }
            val clickables = nodes(box).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }.map { it.boundsInRoot }.toString()
            click(topBar.maxByOrNull { it.boundsInRoot.left }!!)
            assertTrue(shown() + clickables, waitFor { nodes(box).any { it.config.getOrNull(SemanticsActions.SetText) != null } })
            assertTrue(shown(), texts(box).contains(box.getString(R.string.titleHint)))

            // A blank query searches nothing: the empty history stays.
            search(box, "   ")
            waitFor(1_000) { false }
            assertTrue(shown(), texts(box).contains(box.getString(R.string.emptyHeaderText)))
            assertFalse(shown(), texts(box).contains(box.getString(R.string.emptyItemText)))

            search(box, "overtime")
            assertTrue(shown(), waitFor { texts(box).contains("Overtime agreement") })
            assertFalse(shown(), texts(box).contains("Employment contract 2027"))

            // The found task opens to its detail.
            tap(box, "Overtime agreement")
            assertTrue(shown(), waitFor { texts(box).contains(box.getString(R.string.completeTask)) })

            // Back in the search, a word no title holds finds nothing.
            (box as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
            assertTrue(shown(), waitFor { nodes(box).any { it.config.getOrNull(SemanticsActions.SetText) != null } })
            search(box, "payroll")
            assertTrue(shown(), waitFor { texts(box).contains(box.getString(R.string.emptyItemText)) })
            assertFalse(shown(), texts(box).contains("Overtime agreement"))

            // Cleared, the field lists the stored searches; "Delete all" removes them, and the
            // field cleared again reads none back. The clear button is the top bar's clickable at
            // its end while the field holds text.
            fun clearButton() = nodes(box).filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInRoot.bottom < box.resources.displayMetrics.density * 60 }
                .maxByOrNull { it.boundsInRoot.left }?.takeIf { it.boundsInRoot.left > box.resources.displayMetrics.widthPixels / 2 }
            assertTrue(shown(), waitFor { clearButton() != null })
            click(clearButton()!!)
            assertTrue(shown(), waitFor { texts(box).containsAll(listOf("overtime", "payroll")) })
            tap(box, box.getString(R.string.deleteAll))
            assertTrue(shown(), waitFor { !texts(box).contains("overtime") })
            nodes(box).first { it.config.getOrNull(SemanticsActions.SetText) != null }
                .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("overtime"))
            assertTrue(shown(), waitFor { clearButton() != null })
            click(clearButton()!!)
            assertFalse(shown(), waitFor(3_000) { texts(box).contains("overtime") || texts(box).contains("payroll") })
        }
    }
}
