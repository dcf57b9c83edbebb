package me.obteno.io.architecture.board

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.binding.TodoStaffResultBinding
import app.comment.ui.CommentUiState
import app.comment.ui.MentionUserUiState
import com.google.gson.JsonObject
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.board.posting.detail.activity.v2.BoardPostActivityViewModel
import me.obteno.io.architecture.todo.TodoStaffActivity
import me.obteno.io.architecture.todo.staff.TodoStaffResultFragment
import me.obteno.io.data.AppNavigator
import me.obteno.io.net.IORestClient
import me.obteno.io.net.NET
import me.obteno.io.ui.comment.CommentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Comments: the comment screen (CommentActivity) opened from one of its callers, the staff
 * member's to-do result (its comment count row starts it with the task's type and id). A comment
 * written there is stored on the backend for the task and listed; an edited one changes on both; a
 * deleted one goes from both. With no text the screen's send button stays off and nothing is sent.
 */
@RunWith(RobolectricTestRunner::class)
class CommentTest {

    /** Signs the staff member in and opens the comments of the seed's to-do task from its result screen. */
    private fun openComments(chain: StartChain): Pair<CommentActivity, BoardPostActivityViewModel> {
        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "staff@example.com", "staff-pass-1"))
        // The seed's to-do task of the staff member, as the Task tab hands it to the result screen.
        val task = IORestClient.getApi().rxTdUserTaskInfo("TK0001").blockingFirst().body!!
        AppNavigator.openTodoStaffResult(account, task)
        val staff = chain.follow(shadowOf(chain.app).nextStartedActivity, { true }, 5_000) as TodoStaffActivity
        val result = fragment<TodoStaffResultFragment>(chain, staff.supportFragmentManager)
        val binding = result.viewDataBinding as TodoStaffResultBinding
        assertTrue(chain.waitFor { binding.bottomLayout.visibility == View.VISIBLE })

        // The comment count row opens the task's comments.
        binding.subtitleView.performClick()
        val intent = generateSequence { chain.nextStarted(30_000) }.first { it.component?.className == CommentActivity::class.java.name }
        val screen = Robolectric.buildActivity(CommentActivity::class.java, intent).setup().get()
        val comments = ViewModelProvider(screen)[BoardPostActivityViewModel::class.java]
        chain.idle()
        return screen to comments
    }

    @Test
    fun aToDosCommentsAreWrittenEditedAndDeleted() {
        StartChain().use { chain ->
            val (screen, comments) = openComments(chain)

            // No text: the send button stays off.
            comments.changeInput(TextFieldValue("   ", TextRange(3)))
            chain.idle()
            assertEquals(1, disabledButtons(screen))
            assertTrue(stored(chain).isEmpty())

            // Written: stored for the task and listed.
            comments.changeInput(TextFieldValue("Shelf 3 is done", TextRange(15)))
            chain.idle()
            assertEquals(0, disabledButtons(screen))
            comments.addComment()
            assertTrue(chain.waitFor { stored(chain).isNotEmpty() })
            val written = stored(chain).single()
            assertEquals("Shelf 3 is done", written.get("COMMENT").asString)
            assertEquals("U0001", written.get("USER_ID").asString)
            val id = written.get("COMMENT_ID").asString
            assertTrue(chain.waitFor { listed(comments)[id] == "Shelf 3 is done" })

            // Edited: the new text is stored and listed in its place.
            comments.setModifyComment(comments.commentList.value.filterIsInstance<CommentUiState>().first { it.commentId == id })
            assertEquals("Shelf 3 is done", comments.uiState.value.commentInputUiState.input.text)
            comments.changeInput(TextFieldValue("Shelf 3 and 4 are done", TextRange(22)))
            comments.modifyComment()
            assertTrue(chain.waitFor { stored(chain).singleOrNull()?.get("COMMENT")?.asString == "Shelf 3 and 4 are done" })
            assertTrue(chain.waitFor { listed(comments) == mapOf(id to "Shelf 3 and 4 are done") })

            // Deleted: gone from the backend and the list.
            comments.deleteComment(comments.commentList.value.filterIsInstance<CommentUiState>().first { it.commentId == id })
            assertTrue(chain.waitFor { stored(chain).isEmpty() })
            assertTrue(chain.waitFor { listed(comments).isEmpty() })
            assertFalse(comments.isEditingComment())
        }
    }

    @Test
    fun aUserMentionedTwiceIsMentionedTwiceInTheList() {
        StartChain().use { chain ->
            val (screen, comments) = openComments(chain)

            // The manager picked from the "@" search, twice: "@Manager Lee hi @Manager Lee".
            val manager = MentionUserUiState("U0002", "Manager Lee", null, "Head Office", "LEADER")
            comments.changeInput(TextFieldValue("@Ma", TextRange(3)))
            comments.addMention(manager)
            comments.changeInput(TextFieldValue("@Manager Lee hi @Ma", TextRange(19)))
            comments.addMention(manager)
            chain.idle()
            comments.addComment()
            assertTrue(chain.waitFor { stored(chain).isNotEmpty() })
            assertEquals("@[[Manager Lee||~userId:U0002]] hi @[[Manager Lee||~userId:U0002]] ", stored(chain).single().get("COMMENT").asString)

            // Listed with both mentions marked.
            val id = stored(chain).single().get("COMMENT_ID").asString
            assertTrue(chain.waitFor { listed(comments)[id] == "@Manager Lee hi @Manager Lee " })
            val shown = comments.commentList.value.filterIsInstance<CommentUiState>().single { it.commentId == id }.comment!!
            assertEquals(listOf(0 to 12, 16 to 28), shown.spanStyles.map { it.start to it.end }.distinct().sortedBy { it.first })
        }
    }

    /** The backend's comments on the seed task (its store's tables are package-private: read by reflection). */
    @Suppress("UNCHECKED_CAST")
    private fun stored(chain: StartChain): List<JsonObject> = chain.server.store().let { store ->
        val table = store.javaClass.getDeclaredMethod("table", String::class.java).apply { isAccessible = true }
        synchronized(store) {
            (table.invoke(store, "comments") as List<JsonObject>).filter {
                it.get("CONTENTS_TYPE").asString == "TD" && it.get("CONTENTS_ID").asString == "TK0001"
            }
        }
    }

    private fun listed(comments: BoardPostActivityViewModel): Map<String, String?> =
        comments.commentList.value.filterIsInstance<CommentUiState>().associate { it.commentId to it.comment?.text }

    private inline fun <reified T : Fragment> fragment(chain: StartChain, fm: FragmentManager): T {
        lateinit var found: T
        assertTrue(chain.waitFor { fm.fragments.filterIsInstance<T>().firstOrNull()?.also { found = it } != null })
        return found
    }

    /** The screen's tappable nodes that are switched off. */
    private fun disabledButtons(screen: CommentActivity): Int =
        nodes(composeRoot(screen.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode).count {
            it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.contains(SemanticsProperties.Disabled)
        }

    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
}
