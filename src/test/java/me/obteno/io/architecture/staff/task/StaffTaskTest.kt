package me.obteno.io.architecture.staff.task

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.binding.StaffMainBinding
import me.obteno.io.StartChain
import me.obteno.io.activity.main.MainActivity
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.staff.StaffFragment
import me.obteno.io.architecture.todo.TodoStaffActivity
import me.obteno.io.cps.R
import me.obteno.io.shared.todo.TodoTask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The staff tabs' Task tab (StaffTaskFragment, StaffTaskScreen): the day's tasks from the backend, the
 * day's done rate over them (the first commit's TaskHeaderRateBar), and a to-do opened from it. A tall
 * screen, so the lazy list composes every row under the rate bar.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class StaffTaskTest {

    @Test
    fun taskTabListsTheDaysToDosAndOpensOne() {
        StartChain().use { chain ->
            val account = chain.launch(stopAt = { it is AccountActivity }) as AccountActivity
            val main = chain.signIn(account, "staff@example.com", "staff-pass-1") as MainActivity
            val staff = main.supportFragmentManager.fragments.filterIsInstance<StaffFragment>().single()
            (staff.viewDataBinding as StaffMainBinding).bottomNav.selectedItemId = R.id.staffTask
            assertTrue(chain.waitFor { staff.childFragmentManager.fragments.any { it is StaffTaskFragment } })
            val tab = staff.childFragmentManager.fragments.filterIsInstance<StaffTaskFragment>().single()

            assertTrue(chain.waitFor { "Check the display shelves" in texts(tab.requireView()) })
            val shown = texts(tab.requireView())
            assertTrue(shown.toString(), "Count the stock" in shown)
            // Neither of the day's two to-dos is done: the rate bar says 0% and counts them.
            assertTrue(shown.toString(), "0%" in shown)
            assertTrue(shown.toString(), chain.app.getString(R.string.some_task_done_from_total, "2", "0") in shown)

            clickText(tab.requireView(), "Check the display shelves")
            val started = shadowOf(chain.app).nextStartedActivity
            assertEquals(TodoStaffActivity::class.java.name, started.component?.className)
            assertEquals("TK0001", (started.getSerializableExtra("EXTRA_KEY_DATA") as TodoTask).taskId)
        }
    }

    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun texts(view: View): List<String> = composeRoot(view)?.semanticsOwner?.unmergedRootSemanticsNode
        ?.let { nodes(it) }.orEmpty().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty() }

    /** Taps the nearest clickable node around the text, as a finger on the row does. */
    private fun clickText(view: View, text: String) {
        val all = nodes(composeRoot(view)!!.semanticsOwner.unmergedRootSemanticsNode)
        var node: SemanticsNode? = all.first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
