package me.obteno.io.architecture.board

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.paging.AsyncPagingDataDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import app.binding.BoardHomeBinding
import app.binding.BoardPostEditBinding
import app.text.DeviceInfo2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.board.home.BoardHomeFragment
import me.obteno.io.architecture.board.home.BoardHomeViewModel
import me.obteno.io.architecture.board.posting.BoardPostEditDialogFragment
import me.obteno.io.architecture.board.posting.detail.BoardPostDetailFragment
import me.obteno.io.architecture.board.posting.detail.BoardPostDetailViewModel
import me.obteno.io.architecture.board.posting.detail.activity.v2.BoardPostActivityActivity
import me.obteno.io.architecture.board.posting.detail.activity.v2.BoardPostActivityViewModel
import me.obteno.io.architecture.data.board.BoardPost
import me.obteno.io.cps.R
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.G.BOARD.FRAGMENT_TYPE
import me.obteno.io.net.NET
import app.comment.ui.MentionUserUiState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import app.comment.ui.CommentUiState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Issue 26: the posting board and comments with mentions, on the backend's board area (BoardApi).
 * The staff member opens the board on a category (AppNavigator.openBoardWithCategory, as a board
 * link does) and writes a post with the home's write button; the editor keeps saving off while the
 * title is empty, and the saved post is listed on the home. The manager opens it from the board,
 * comments mentioning the staff member through the comment screen's "@" search, and the comment is
 * listed with the mention; deleting the post from its options takes it off the home's list.
 */
@RunWith(RobolectricTestRunner::class)
class BoardTest {

    private fun signIn(chain: StartChain, email: String, password: String): AccountActivity {
        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, email, password))
        return account
    }

    /** Starts the screen the navigator call started, with a parcelled copy of its intent. */
    private fun <T : Activity> open(chain: StartChain, type: Class<T>, navigate: () -> Unit): T {
        navigate()
        val intent: Intent = generateSequence { chain.nextStarted(30_000) }.first { it.component?.className == type.name }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The board home of a board screen, once it has loaded its board. */
    private fun home(chain: StartChain, board: BoardActivity): BoardHomeFragment {
        lateinit var home: BoardHomeFragment
        assertTrue(chain.waitFor {
            board.supportFragmentManager.fragments.filterIsInstance<BoardHomeFragment>().firstOrNull()
                ?.takeIf { (it.viewModel as BoardHomeViewModel).board != null }?.also { home = it } != null
        })
        return home
    }

    /** The titles the home's post list holds once its page has loaded. */
    private fun listedTitles(chain: StartChain, home: BoardHomeFragment, until: (List<String?>) -> Boolean): List<String?> {
        var titles: List<String?> = emptyList()
        chain.waitFor {
            titles = home.adapter.snapshot().items.filter { !it.isEmpty }.map { it.contentsInfo?.title }
            until(titles)
        }
        return titles
    }

    private fun <T : Any> items(chain: StartChain, paging: androidx.paging.PagingData<T>): List<T> {
        val differ = AsyncPagingDataDiffer(object : DiffUtil.ItemCallback<T>() {
            override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem
            override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
        }, object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) {}
            override fun onRemoved(position: Int, count: Int) {}
            override fun onMoved(fromPosition: Int, toPosition: Int) {}
            override fun onChanged(position: Int, count: Int, payload: Any?) {}
        }, Dispatchers.Main, Dispatchers.Main)
        GlobalScope.launch(Dispatchers.Main) { differ.submitData(paging) }
        chain.waitFor { differ.itemCount > 0 }
        return differ.snapshot().items
    }

    @Test
    fun staffWritesAPostManagerCommentsWithAMentionThenDeletesIt() {
        StartChain().use { chain ->
            val staff = signIn(chain, "staff@example.com", "staff-pass-1")
            val board = open(chain, BoardActivity::class.java) {
                AppNavigator.openBoardWithCategory(staff, "FRG1", "CAT1", FRAGMENT_TYPE.HOME, null)
            }
            val home = home(chain, board)
            assertEquals(listOf("New opening hours"), listedTitles(chain, home) { it.isNotEmpty() })

            // The home's write button opens the editor on the chosen category.
            (home.viewDataBinding as BoardHomeBinding).floAdd.performClick()
            chain.idle()
            lateinit var editor: BoardPostEditDialogFragment
            assertTrue(chain.waitFor {
                board.supportFragmentManager.fragments.filterIsInstance<BoardPostEditDialogFragment>().firstOrNull()
                    ?.also { editor = it } != null
            })
            val form = editor.viewDataBinding as BoardPostEditBinding
            assertTrue(chain.waitFor { form.categoryView.text.contains("Store news") })

            // Text without a title: the editor keeps saving off, and a tap stores nothing.
            form.contentEdit.setText("The new shelf labels arrived")
            chain.idle()
            assertFalse(form.saveButton.isEnabled)
            form.saveButton.performClick()
            chain.idle()
            assertNull(chain.server.store().find("boardPosts", "TITLE", ""))

            form.titleEdit.setText("Shelf labels")
            chain.idle()
            assertTrue(chain.waitFor { form.saveButton.isEnabled })
            form.saveButton.performClick()
            chain.idle()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm).performClick()
            assertTrue(chain.waitFor { chain.server.store().find("boardPosts", "TITLE", "Shelf labels") != null })
            val post = chain.server.store().find("boardPosts", "TITLE", "Shelf labels")!!
            assertEquals("U0001", post.get("WRITER_ID").asString)
            assertEquals("CAT1", post.get("CATEGORY_ID").asString)
            assertEquals("The new shelf labels arrived", post.get("CONTENTS").asString)
            // The upload notice's button closes the editor, and the home lists the post first.
            assertTrue(chain.waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btn_positive) != null })
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_positive).performClick()
            assertEquals(listOf("Shelf labels", "New opening hours"),
                listedTitles(chain, home) { it.firstOrNull() == "Shelf labels" })
            val postId = post.get("CONTENTS_ID").asString

            // The manager signs in on a phone of their own and opens the post on the board.
            DeviceInfo2::class.java.getDeclaredField("uuid").apply { isAccessible = true }.set(null, "manager-phone")
            val manager = signIn(chain, "manager@example.com", "manager-pass-1")
            val managerBoard = open(chain, BoardActivity::class.java) {
                AppNavigator.openBoardForId(manager, postId, FRAGMENT_TYPE.POST_DETAIL)
            }
            lateinit var detail: BoardPostDetailFragment
            assertTrue(chain.waitFor {
                managerBoard.supportFragmentManager.fragments.filterIsInstance<BoardPostDetailFragment>().firstOrNull()
                    ?.also { detail = it } != null
            })
            val detailModel = detail.viewModel as BoardPostDetailViewModel
            assertTrue(chain.waitFor { detailModel.activityItems.value != null })

            // Adding a comment opens the comment screen; "@Sta" finds the staff member to mention.
            detailModel.onAddCommentClicked()
            val comments = open(chain, BoardPostActivityActivity::class.java) {}
            val commentModel = ViewModelProvider(comments)[BoardPostActivityViewModel::class.java]
            commentModel.changeInput(TextFieldValue("@Sta", TextRange(4)))
            val found: List<MentionUserUiState> = items(chain, commentModel.userSearchState.value)
            assertEquals(listOf("Staff Kim"), found.map { it.userName })
            commentModel.addMention(found.single())
            val typed = commentModel.uiState.value.commentInputUiState.input.text
            commentModel.changeInput(TextFieldValue(typed + "please check the labels", TextRange(typed.length + 23)))
            commentModel.addComment()

            assertTrue(chain.waitFor { chain.server.store().table("comments").any { it.get("CONTENTS_ID").asString == postId } })
            val stored = chain.server.store().table("comments").single { it.get("CONTENTS_ID").asString == postId }
            assertEquals("@[[Staff Kim||~userId:U0001]] please check the labels", stored.get("COMMENT").asString)
            assertEquals("U0002", stored.get("USER_ID").asString)
            // The comment screen lists it with the mention marked.
            lateinit var listed: CommentUiState
            assertTrue(chain.waitFor {
                commentModel.commentList.value.filterIsInstance<CommentUiState>().firstOrNull()?.also { listed = it } != null
            })
            assertEquals("@Staff Kim please check the labels", listed.comment!!.text)
            assertTrue(listed.comment!!.spanStyles.any { it.start == 0 && it.end == "@Staff Kim".length })

            // Deleting the post from its options (the manager runs the board) takes it off the list.
            detailModel.onOptionSelected("DELTE_POST")
            chain.idle()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_negative).performClick()
            assertTrue(chain.waitFor { chain.server.store().find("boardPosts", "CONTENTS_ID", postId) == null })
            val managerHome = open(chain, BoardActivity::class.java) {
                AppNavigator.openBoardWithType(manager, "FRG1", "Store board", FRAGMENT_TYPE.HOME)
            }.let { home(chain, it) }
            assertEquals(listOf("Broken freezer", "New opening hours"),
                listedTitles(chain, managerHome) { it.size == 2 })
        }
    }
}
