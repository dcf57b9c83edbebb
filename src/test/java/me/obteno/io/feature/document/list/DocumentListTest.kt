package me.obteno.io.feature.document.list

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
import me.obteno.io.data.Account
import me.obteno.io.feature.document.DocumentActivity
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

/**
 * Issue 29, the staff member's document box: the boxes the sign-in stored (the profile's
 * DOCUMENT_GROUP_LIST, which the menu's document entry reads through Account.getDocumentGroups),
 * the first opened as the menu and the box picker open it (DocumentNavigationImpl
 * .navigateDocumentActivity -> DocumentActivity), lists the member's own tasks in that box with
 * their status, newest first, and not those of the other box; a task opens on its detail, which
 * marks it read, and back on the list its status says so; the box's operator then opens the box
 * as the leader menu does, sees its documents with their completion counts, and the contract's
 * status screen shows the member's task read.
 */
@RunWith(RobolectricTestRunner::class)
class DocumentListTest {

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

    /** The sender and status shown after a task's title. */
    private fun row(shown: List<String>, title: String) = shown.indexOf(title).let { shown.subList(it + 1, it + 3) }

    /** Taps the clickable node around the text. */
    private fun tap(activity: Activity, text: String) {
        val node = nodes(activity).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        val button = generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        button.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun theStaffBoxListsItsTasksWithTheirStatusAndOneOpens() {
        StartChain().use { chain ->
            val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
            assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "staff@example.com", "staff-pass-1"))

            // The staff member sees two boxes; the HR one holds two of their tasks.
            val groups = Account.getDocumentGroups()
            assertEquals(listOf("HR forms", "Safety"), groups.map { it.name })
            DocumentNavigationImpl().navigateDocumentActivity(account, groups.first(), false)
            val intent = generateSequence { chain.nextStarted(1_000) }
                .firstOrNull { it.component?.className == DocumentActivity::class.java.name }
            assertNotNull(intent)
            val list = Robolectric.buildActivity(DocumentActivity::class.java, intent!!).setup().get()

            assertTrue(chain.waitFor { chain.idle(); texts(list).contains("Overtime agreement") })
            val shown = texts(list)
            assertTrue(shown.toString(), shown.contains("HR forms"))
            // Newest sent first: the overtime agreement (read), then the contract (waiting), each
            // row its title, sender and status.
            assertTrue(shown.toString(), shown.indexOf("Employment contract 2027") > shown.indexOf("Overtime agreement"))
            assertEquals(listOf("Manager Lee", list.getString(R.string.status_read)), row(shown, "Overtime agreement"))
            assertEquals(listOf("Manager Lee", list.getString(R.string.status_waiting)), row(shown, "Employment contract 2027"))
            // The other box's guide, and the manager's own task on the contract, are not listed.
            assertFalse(shown.toString(), shown.contains("Fire safety guide"))
            assertEquals(1, shown.count { it == "Employment contract 2027" })

            // A task opens on its detail, which reads it; back on the list, it shows as read.
            tap(list, "Employment contract 2027")
            assertTrue(chain.waitFor { chain.idle(); texts(list).contains("Please read, tick and sign.") })
            list.onBackPressedDispatcher.onBackPressed()
            val read = list.getString(R.string.status_read)
            assertTrue(chain.waitFor {
                chain.idle()
                texts(list).let {
                    !it.contains("Please read, tick and sign.") && it.contains("Employment contract 2027") &&
                        row(it, "Employment contract 2027")[1] == read
                }
            })
            assertFalse(list.isFinishing)

            // The manager, the box's operator, opens it as the leader menu does
            // (navigateDocumentActivity for a leader): the box's documents, newest first, with
            // their completion counts; the contract opens on its status.
            val leader = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
            assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(leader, "manager@example.com", "manager-pass-1"))
            DocumentNavigationImpl().navigateDocumentActivity(leader, Account.getDocumentGroups().first(), true)
            val boxIntent = generateSequence { chain.nextStarted(1_000) }
                .firstOrNull { it.component?.className == DocumentActivity::class.java.name }
            assertNotNull(boxIntent)
            val status = Robolectric.buildActivity(DocumentActivity::class.java, boxIntent!!).setup().get()
            assertTrue(chain.waitFor { chain.idle(); texts(status).contains("Employment contract 2027") })
            val box = texts(status)
            assertTrue(box.toString(), box.indexOf("Overtime agreement") in 0 until box.indexOf("Employment contract 2027"))
            assertEquals(listOf("Manager Lee", "0/2"), row(box, "Employment contract 2027"))
            assertEquals(listOf("Manager Lee", "0/1"), row(box, "Overtime agreement"))
            assertFalse(box.toString(), box.contains("Fire safety guide"))

            // Its status: none of its two tasks is complete; Staff Kim's now reads read, the
            // manager's own waits.
            tap(status, "Employment contract 2027")
            assertTrue(chain.waitFor { chain.idle(); texts(status).let { it.contains("Staff Kim") && !it.contains("Overtime agreement") } })
            val rows = texts(status)
            assertTrue(rows.toString(), rows.contains("0/2"))
            assertEquals(read, rows[rows.indexOf("Staff Kim") + 1])
            assertEquals(status.getString(R.string.status_waiting), rows[rows.indexOf("Manager Lee") + 1])
        }
    }
}
