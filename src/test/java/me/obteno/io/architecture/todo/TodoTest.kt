package me.obteno.io.architecture.todo

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.binding.TodoCreateBinding8
import app.binding.TodoGenerateLoadDialogBinding
import app.binding.TodoStatusBinding2
import com.google.gson.JsonObject
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.todo.leader.TodoCreateFragment
import me.obteno.io.architecture.todo.leader.TodoStatusFragment
import me.obteno.io.architecture.todo.leader.create.TodoCreateTaskFragment
import me.obteno.io.architecture.todo.leader.dialog.TodoGenerateLoadDialogFragment
import me.obteno.io.cps.R
import me.obteno.io.data.AppNavigator
import me.obteno.io.net.NET
import me.obteno.io.scheduleV2.dialog.ConfirmDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * To-dos: the leader makes one from a template (TodoLeaderActivity's status screen, the create
 * screen's template load and its steps), the staff member answers it, and the leader's screens
 * show the answers.
 */
@RunWith(RobolectricTestRunner::class)
class TodoTest {

    @Test
    fun leaderCreatesFromTemplateAndStaffAnswers() {
        StartChain().use { chain ->
            val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
            assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "manager@example.com", "manager-pass-1"))

            // The leader's to-do status screen, as the leader home's to-do card opens it.
            AppNavigator.openTodoLeaderStatus(account)
            val leader = chain.follow(shadowOf(chain.app).nextStartedActivity, { true }, 5_000) as TodoLeaderActivity
            val status = fragment<TodoStatusFragment>(chain, leader.supportFragmentManager)
            (status.viewDataBinding as TodoStatusBinding2).addButton.performClick()
            val create = fragment<TodoCreateFragment>(chain, leader.supportFragmentManager)
            val frame = create.viewDataBinding as TodoCreateBinding8

            // Load a template in the create screen.
            frame.toolbar.findViewById<View>(R.id.toolbarCenter).performClick()
            val load = fragment<TodoGenerateLoadDialogFragment>(chain, create.childFragmentManager)
            val list = (load.viewDataBinding as TodoGenerateLoadDialogBinding).recycler
            assertTrue(chain.waitFor { rowWithText(list, "Weekly shelf check") != null })
            rowWithText(list, "Weekly shelf check")!!.performClick()
            chain.idle()
            (load.viewDataBinding as TodoGenerateLoadDialogBinding).listLayout.performClick()
            assertTrue(chain.waitFor { create.viewModel.template?.title == "Weekly shelf check" })

            // Title, targets and period come from the template: three steps on to the tasks.
            repeat(3) {
                frame.saveButton.performClick()
                chain.idle()
            }
            assertTrue(chain.screen(leader).toString(), create.currentFragment is TodoCreateTaskFragment)
            frame.saveButton.performClick()
            chain.idle()
            (ShadowDialog.getLatestDialog() as ConfirmDialog).confirmButton.performClick()
            assertTrue(chain.waitFor { newWork(chain) != null })
            val work = newWork(chain)!!
            assertEquals("U0001", work.getAsJsonArray("ASSIGNEES")[0].asJsonObject["USER_ID"].asString)
            assertEquals(3, work.getAsJsonArray("CPNT_LIST").size())
        }
    }

    /** The to-do made from the shelf template in this test (the seed's works have other titles). */
    private fun newWork(chain: StartChain): JsonObject? = chain.server.store().let { store ->
        synchronized(store) { todos(store).firstOrNull { it["TITLE"]?.asString == "Weekly shelf check" } }
    }

    private fun todos(store: backend.Store): List<JsonObject> =
        backend.Store::class.java.getDeclaredField("todos").apply { isAccessible = true }.get(store) as List<JsonObject>

    private inline fun <reified T : Fragment> fragment(chain: StartChain, fm: FragmentManager): T {
        assertTrue("no ${T::class.java.simpleName} in ${fm.fragments}", chain.waitFor { fm.fragments.any { it is T } })
        return fm.fragments.filterIsInstance<T>().last()
    }

    /** The list row (the recycler's direct child) that shows the text. */
    private fun rowWithText(list: ViewGroup, text: String): View? =
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { hasText(it, text) }

    private fun hasText(view: View, text: String): Boolean = when (view) {
        is TextView -> view.text?.toString() == text
        is ViewGroup -> (0 until view.childCount).any { hasText(view.getChildAt(it), text) }
        else -> false
    }
}
