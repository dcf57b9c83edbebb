package me.obteno.io.architecture.board

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.paging.AsyncPagingDataDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import app.adapter2.ContentViewHolder
import app.adapter2.PostDetailViewHolder
import app.binding.BoardHomeBinding
import app.binding.BoardPostDetailBinding
import app.binding.BoardPostEditBinding
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import me.obteno.io.StartChain
import app.text.DeviceInfo2
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.board.detail.BoardDetailFragment
import me.obteno.io.architecture.board.detail.BoardDetailViewModel
import me.obteno.io.architecture.board.home.BoardHomeFragment
import me.obteno.io.architecture.board.home.BoardHomeViewModel
import me.obteno.io.architecture.board.category.BoardCategorySelectDialogFragment
import me.obteno.io.architecture.board.notice.BoardNoticeSelectDialogFragment
import me.obteno.io.architecture.board.posting.BoardPostEditDialogFragment
import me.obteno.io.architecture.board.posting.detail.BoardPostDetailFragment
import me.obteno.io.architecture.board.posting.detail.BoardPostDetailViewModel
import me.obteno.io.architecture.board.posting.detail.activity.v2.BoardPostActivityActivity
import me.obteno.io.architecture.board.posting.detail.activity.v2.BoardPostActivityViewModel
import me.obteno.io.architecture.board.posting.detail.history.BoardPostHistoryDialogFragment
import me.obteno.io.architecture.board.stats.BoardStatsDialogFragment
import me.obteno.io.architecture.data.board.BoardPost
import me.obteno.io.architecture.kotlin.Status
import app.board.PostDetailAction
import me.obteno.io.cps.R
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.G.BOARD.CategoryType
import me.obteno.io.data.G.BOARD.FRAGMENT_TYPE
import me.obteno.io.net.NET
import app.comment.ui.MentionUserUiState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import app.comment.ui.CommentUiState
import android.net.Uri
import android.widget.TextView
import app.binding.SearchFilterBinding
import app.binding.SearchRealTimeUserBinding
import app.binding.ShareFragmentBinding
import app.binding.UserItemBinding3
import me.obteno.io.architecture.common.fragment.ShareDialogFragment
import me.obteno.io.architecture.common.fragment.SelectCategoryDialogFragment
import me.obteno.io.architecture.common.fragment.data.MemberInfo
import me.obteno.io.architecture.common.search.SearchRealTimeDialogFragment
import me.obteno.io.architecture.common.search.fragment.realtime.SearchRealTimeUserFragment
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The posting board and comments with mentions, on the backend's board area (BoardApi).
 * The staff member opens the board on a category (AppNavigator.openBoardWithCategory, as a board
 * link does) and writes a post with the home's write button; the editor keeps saving off while the
 * title is empty, its "@" search (the member search) finds the manager to mention, and the saved
 * post, with the mention, is listed on the home. The manager opens that post's comments
 * from its row on the board home, mentions the staff member through the comment input's "@" search,
 * and the comment is listed with the mention. Deleting the post from its detail's options takes it
 * and its comment off the backend and the home's list.
 */
@RunWith(RobolectricTestRunner::class)
class BoardTest {

    /** The backend's records of a board table (its store's tables are package-private: read by reflection). */
    @Suppress("UNCHECKED_CAST")
    private fun rows(chain: StartChain, table: String): List<JsonObject> = chain.server.store().let { store ->
        val tables = store.javaClass.getDeclaredMethod("table", String::class.java).apply { isAccessible = true }
        synchronized(store) { (tables.invoke(store, table) as List<JsonObject>).toList() }
    }

    internal fun signIn(chain: StartChain, email: String, password: String): AccountActivity {
        // Each user signs in on a phone of their own (the backend refuses a device registered to another user).
        DeviceInfo2::class.java.getDeclaredField("uuid").apply { isAccessible = true }.set(null, email)
        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, email, password))
        return account
    }

    /** Starts the screen that the navigator call started, with the intent it was given. */
    internal fun <T : Activity> open(chain: StartChain, type: Class<T>, navigate: () -> Unit): T {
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
    internal fun listedTitles(chain: StartChain, home: BoardHomeFragment, until: (List<String?>) -> Boolean): List<String?> {
        var titles: List<String?> = emptyList()
        chain.waitFor {
            titles = home.adapter.snapshot().items.filter { !it.isEmpty }.map { it.contentsInfo?.title }
            until(titles)
        }
        return titles
    }

    /** The items of the latest paged list [paging] gives, once one holds any (read as a list adapter would). */
    private fun <T : Any> items(chain: StartChain, paging: () -> androidx.paging.PagingData<T>): List<T> {
        val differ = AsyncPagingDataDiffer(object : DiffUtil.ItemCallback<T>() {
            override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem
            override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
        }, object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) {}
            override fun onRemoved(position: Int, count: Int) {}
            override fun onMoved(fromPosition: Int, toPosition: Int) {}
            override fun onChanged(position: Int, count: Int, payload: Any?) {}
        }, Dispatchers.Main, Dispatchers.Main)
        var submitted: androidx.paging.PagingData<T>? = null
        chain.waitFor {
            val latest = paging()
            if (latest !== submitted) {
                submitted = latest
                GlobalScope.launch(Dispatchers.Main) { differ.submitData(latest) }
            }
            differ.itemCount > 0
        }
        return differ.snapshot().items
    }

    /** Opens the board the way a board link does (a board and a category, or the whole board). */
    internal fun openBoard(chain: StartChain, host: Activity, category: String?): BoardHomeFragment {
        val board = open(chain, BoardActivity::class.java) {
            if (category != null) AppNavigator.openBoardWithCategory(host, "FRG1", category, FRAGMENT_TYPE.HOME, null)
            else AppNavigator.openBoardWithType(host, "FRG1", "Store board", FRAGMENT_TYPE.HOME)
        }
        return home(chain, board)
    }

    private fun managerSignIn(chain: StartChain): AccountActivity = signIn(chain, "manager@example.com", "manager-pass-1")

    /** The home's row action opens the post's detail fragment. */
    internal fun openDetail(chain: StartChain, home: BoardHomeFragment, postId: String, position: Int): BoardPostDetailFragment {
        (home.viewModel as BoardHomeViewModel).onResult(PostDetailAction.OpenPostDetailAction(postId, position))
        lateinit var detail: BoardPostDetailFragment
        assertTrue(chain.waitFor {
            home.requireActivity().supportFragmentManager.fragments.filterIsInstance<BoardPostDetailFragment>().firstOrNull()
                ?.also { detail = it } != null
        })
        return detail
    }

    @Test
    fun staffWritesAPostTheManagerCommentsOnItMentioningThemAndDeletesIt() {
        StartChain().use { chain ->
            val staff = signIn(chain, "staff@example.com", "staff-pass-1")
            val home = openBoard(chain, staff, "CAT1")
            assertEquals(listOf("New opening hours"), listedTitles(chain, home) { it == listOf("New opening hours") })

            // The home's write button opens the editor on the chosen category.
            (home.viewDataBinding as BoardHomeBinding).floAdd.performClick()
            chain.idle()
            lateinit var editor: BoardPostEditDialogFragment
            assertTrue(chain.waitFor {
                home.requireActivity().supportFragmentManager.fragments.filterIsInstance<BoardPostEditDialogFragment>().firstOrNull()
                    ?.also { editor = it } != null
            })
            val form = editor.viewDataBinding as BoardPostEditBinding
            assertTrue(chain.waitFor { form.categoryView.text.contains("Store news") })

            // Text without a title: the editor keeps saving off, and nothing is stored.
            form.contentEdit.setText("The new shelf labels arrived")
            chain.idle()
            assertEquals("The new shelf labels arrived", (editor.viewModel).contentsInput.value)
            assertFalse(form.saveButton.isEnabled)
            assertEquals(3, rows(chain, "boardPosts").size)

            form.titleEdit.setText("Shelf labels")
            assertTrue(chain.waitFor { form.saveButton.isEnabled })
            // "@Man" typed after the text: the member search lists the manager, who is mentioned.
            form.contentEdit.setText("The new shelf labels arrived @Man")
            form.contentEdit.setSelection(form.contentEdit.length())
            val mentionable = { editor.adapter.snapshot().items.filterIsInstance<me.obteno.io.shared.user.User>() }
            assertTrue(chain.waitFor { mentionable().map { it.userName } == listOf("Manager Lee") })
            (editor.viewModel as app.callbacks.ResultListener).onResult(mentionable().single())
            assertTrue(chain.waitFor { form.contentEdit.text.toString() == "The new shelf labels arrived @Manager Lee " })
            form.saveButton.performClick()
            chain.idle()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm).performClick()
            assertTrue(chain.waitFor { rows(chain, "boardPosts").any { it.get("TITLE").asString == "Shelf labels" } })
            val stored = rows(chain, "boardPosts").single { it.get("TITLE").asString == "Shelf labels" }
            assertEquals("U0001", stored.get("WRITER_ID").asString)
            assertEquals("CAT1", stored.get("CATEGORY_ID").asString)
            assertEquals("The new shelf labels arrived @[[Manager Lee||~userId:U0002]] ", stored.get("CONTENTS").asString)
            val postId = stored.get("CONTENTS_ID").asString

            // The upload notice's button closes the editor, and the home lists the post first.
            assertTrue(chain.waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btn_action) != null })
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_action).performClick()
            assertEquals(listOf("Shelf labels", "New opening hours"),
                listedTitles(chain, home) { it.firstOrNull() == "Shelf labels" })

            // The manager opens that post's comments from its row on the board home.
            val manager = managerSignIn(chain)
            val managerHome = openBoard(chain, manager, null)
            listedTitles(chain, managerHome) { "Shelf labels" in it }
            val post: BoardPost = managerHome.adapter.snapshot().items.first { it.contentsInfo?.title == "Shelf labels" }
            assertEquals(postId, post.contentsId)
            val comments = open(chain, BoardPostActivityActivity::class.java) {
                (managerHome.viewModel as BoardHomeViewModel).onResult(PostDetailAction.OpenBoardPostAction(post))
            }
            val commentModel = ViewModelProvider(comments)[BoardPostActivityViewModel::class.java]
            chain.idle()
            assertTrue(commentModel.commentList.value.filterIsInstance<CommentUiState>().isEmpty())

            // "@Sta" finds the staff member to mention.
            commentModel.changeInput(TextFieldValue("@Sta", TextRange(4)))
            val found: List<MentionUserUiState> = items(chain) { commentModel.userSearchState.value }
            assertEquals(listOf("Staff Kim"), found.map { it.userName })
            commentModel.addMention(found.single())
            val typed = commentModel.uiState.value.commentInputUiState.input.text
            assertEquals("@Staff Kim ", typed)
            commentModel.changeInput(TextFieldValue(typed + "please check the labels", TextRange(typed.length + 23)))
            commentModel.addComment()

            assertTrue(chain.waitFor { rows(chain, "comments").any { it.get("CONTENTS_ID").asString == postId } })
            val comment = rows(chain, "comments").single { it.get("CONTENTS_ID").asString == postId }
            assertEquals("@[[Staff Kim||~userId:U0001]] please check the labels", comment.get("COMMENT").asString)
            assertEquals("U0002", comment.get("USER_ID").asString)
            assertEquals(listOf("U0001"), rows(chain, "mentions")
                .filter { it.get("COMMENT_ID").asString == comment.get("COMMENT_ID").asString }.map { it.get("USER_ID").asString })

            // The comment list reloads with it, the mention marked on the staff member's name.
            lateinit var listed: CommentUiState
            assertTrue(chain.waitFor {
                commentModel.commentList.value.filterIsInstance<CommentUiState>()
                    .firstOrNull { it.comment?.text?.startsWith("@Staff Kim") == true }?.also { listed = it } != null
            })
            assertEquals("@Staff Kim please check the labels", listed.comment!!.text)
            assertTrue(listed.comment!!.spanStyles.any { it.start == 0 && it.end == "@Staff Kim".length })

            // The post's row opens its detail; its options' delete asks first, then deletes.
            val position = managerHome.adapter.snapshot().items.indexOf(post)
            val detail = openDetail(chain, managerHome, postId, position)
            val detailModel = detail.viewModel as BoardPostDetailViewModel
            assertTrue(chain.waitFor { detailModel.activityItems.value != null })
            // Its list lays out the post's rows.
            val list = (detail.viewDataBinding as BoardPostDetailBinding).commentList
            assertTrue(chain.waitFor { list.childCount > 0 })
            // Below the post row (which wraps its height), its content row, bound through the mapper.
            assertTrue(chain.waitFor { (0 until list.childCount).any { list.getChildViewHolder(list.getChildAt(it)) is ContentViewHolder } })
            detailModel.onOptionSelected("DELTE_POST")
            chain.idle()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_action).performClick()
            assertTrue(chain.waitFor { rows(chain, "boardPosts").none { it.get("CONTENTS_ID").asString == postId } })
            // The manager's comment on it goes with it.
            assertTrue(rows(chain, "comments").none { it.get("CONTENTS_ID").asString == postId })

            val again = openBoard(chain, manager, null)
            assertEquals(listOf("Broken freezer", "New opening hours"), listedTitles(chain, again) { it.size == 2 })
        }
    }

    /**
     * The manager bookmarks a post from its detail's toolbar and sets it as the board's notice from
     * its options: the backend keeps both (the bookmark as the manager's), the reloaded detail shows
     * them, and the notice withdrawn is off the board's notices again.
     */
    @Test
    fun theManagerBookmarksAPostAndSetsItAsTheBoardsNotice() {
        StartChain().use { chain ->
            val managerHome = openBoard(chain, managerSignIn(chain), null)
            listedTitles(chain, managerHome) { "New opening hours" in it }
            val posts = managerHome.adapter.snapshot().items
            val post = posts.first { it.contentsInfo?.title == "New opening hours" }
            val detail = openDetail(chain, managerHome, post.contentsId, posts.indexOf(post))
            val detailModel = detail.viewModel as BoardPostDetailViewModel
            assertTrue(chain.waitFor { detailModel.activityItems.value != null })
            val stored = { rows(chain, "boardPosts").single { it.get("CONTENTS_ID").asString == "FRC0001" } }

            // The toolbar's bookmark button: the backend keeps the manager's bookmark on the post.
            val bookmark = (detail.viewDataBinding as BoardPostDetailBinding).toolbar.centerBtn
            assertFalse(bookmark.isActivated)
            bookmark.performClick()
            assertTrue(chain.waitFor { stored().has("BOOKMARKS") && stored().getAsJsonArray("BOOKMARKS").map { it.asString } == listOf("U0002") })
            assertTrue(bookmark.isActivated)

            // The options' notice entry: the post becomes the board's notice; the reloaded detail
            // shows it as a notice, still bookmarked.
            detailModel.onOptionSelected("ENROLL_NOTICE")
            assertTrue(chain.waitFor { stored().get("IS_NOTICE")?.asBoolean == true && detailModel.postDetail.isNotice })
            assertTrue(detailModel.postDetail.isBookmark)

            detailModel.onOptionSelected("WITHDRAW_NOTICE")
            assertTrue(chain.waitFor { stored().get("IS_NOTICE")?.asBoolean == false && !detailModel.postDetail.isNotice })
        }
    }

    /** Taps the view that shows [text] (or the clickable view around it) in [root]. */
    private fun tap(root: View, text: String) {
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var v: View = find(root) ?: throw AssertionError("no \"$text\" shown")
        while (!v.hasOnClickListeners() && v.parent is View) v = v.parent as View
        v.performClick()
    }


    /** The views [list] lays out, laid out tall enough for every row. */
    internal fun laidOut(chain: StartChain, list: androidx.recyclerview.widget.RecyclerView): List<View> {
        chain.idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * The post's history, from its options, ends its loading once loaded. The post's recipients,
     * from its options (ShareDialogFragment): its board's two members. The manager shares it with a
     * member through the add button's user picker: the backend keeps the share and the list shows
     * the member. A member of the board can't be taken off (the dialog says
     * the list failed); the shared member can. The detail's link button shares a link to the post,
     * which the backend keeps; the staff member's tapped link (its page sends it on to the app's link
     * entry, which hands it to the main screen) opens the post's detail, while a link to a post of the managers' board
     * opens nothing for them.
     */
    @Test
    fun theManagerSharesAPostWithAMemberAndItsLinkOpensItForTheStaffMember() {
        StartChain().use { chain ->
            val managerHome = openBoard(chain, managerSignIn(chain), null)
            listedTitles(chain, managerHome) { "New opening hours" in it }
            val posts = managerHome.adapter.snapshot().items
            val post = posts.first { it.contentsId == "FRC0001" }
            val detail = openDetail(chain, managerHome, post.contentsId, posts.indexOf(post))
            val detailModel = detail.viewModel as BoardPostDetailViewModel
            assertTrue(chain.waitFor { detailModel.activityItems.value != null })
            val stored = { rows(chain, "boardPosts").single { it.get("CONTENTS_ID").asString == "FRC0001" } }

            // The options' history (BoardPostHistoryDialogFragment), once loaded, ends its loading.
            detailModel.onOptionSelected("SHOW_HISTORY")
            lateinit var history: BoardPostHistoryDialogFragment
            assertTrue(chain.waitFor {
                detail.childFragmentManager.fragments.filterIsInstance<BoardPostHistoryDialogFragment>().firstOrNull { it.isAdded }?.also { history = it } != null
            })
            assertTrue(chain.waitFor { history.viewModel.loaded.value == true })
            assertEquals(Status.SUCCESS, history.viewModel.first.value?.peekContent()?.status)
            history.dismiss()

            // The options' recipient list, opened anew each time.
            val recipients = {
                detailModel.onOptionSelected("SHOW_RECIPIENT")
                lateinit var opened: ShareDialogFragment
                assertTrue(chain.waitFor {
                    detail.childFragmentManager.fragments.filterIsInstance<ShareDialogFragment>().firstOrNull { it.isAdded }?.also { opened = it } != null
                })
                opened
            }
            var share = recipients()
            val names = { share.viewModel.data.value.orEmpty().map { (it as MemberInfo).userName } }
            assertTrue(chain.waitFor { names() == listOf("Staff Kim", "Manager Lee") })

            // The add button's user picker: the member ticked and confirmed is shared the post.
            (share.viewDataBinding as ShareFragmentBinding).addButton.performClick()
            assertTrue(chain.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
            tap(ShadowDialog.getLatestDialog().window!!.decorView, detail.getString(R.string.shareUser))
            val picker = { share.childFragmentManager.fragments.filterIsInstance<SearchRealTimeDialogFragment>().firstOrNull() }
            val page = { picker()?.childFragmentManager?.fragments?.filterIsInstance<SearchRealTimeUserFragment>()?.firstOrNull() }
            assertTrue("the user picker", chain.waitFor { page()?.view != null })
            val pickRows = { laidOut(chain, (page()!!.viewDataBinding as SearchRealTimeUserBinding).resultList)
                .mapNotNull { androidx.databinding.DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(it) as? UserItemBinding3 } }
            assertTrue(chain.waitFor { pickRows().any { it.user?.Name == "Clerk Choi" } })
            pickRows().single { it.user?.Name == "Clerk Choi" }.root.performClick()
            chain.idle()
            (picker()!!.viewDataBinding as SearchFilterBinding).textLeft.performClick()
            assertTrue(chain.waitFor { stored().has("SHARES") && stored().getAsJsonArray("SHARES").map { it.asString } == listOf("U0031") })
            assertTrue(chain.waitFor { names() == listOf("Staff Kim", "Manager Lee", "Clerk Choi") })

            // A board member's row: its removal is refused and the dialog says so.
            val memberRow = { name: String -> laidOut(chain, (share.viewDataBinding as ShareFragmentBinding).itemList).first { row ->
                row.findViewById<TextView>(R.id.shareMemberName)?.text?.toString() == name } }
            memberRow("Staff Kim").findViewById<View>(R.id.shareMemberDelete).performClick()
            tap(ShadowDialog.getLatestDialog().window!!.decorView, detail.getString(R.string.boardRemoveWarning))
            // (the app's toast shows its text in its own view)
            assertTrue(chain.waitFor { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toastText)?.text?.toString() == detail.getString(R.string.shareLoadFailed) })
            assertEquals(listOf("U0031"), stored().getAsJsonArray("SHARES").map { it.asString })
            // Opened again, the shared member's row: taken off.
            share.dismiss()
            chain.idle()
            share = recipients()
            assertTrue(chain.waitFor { names().size == 3 })
            memberRow("Clerk Choi").findViewById<View>(R.id.shareMemberDelete).performClick()
            tap(ShadowDialog.getLatestDialog().window!!.decorView, detail.getString(R.string.boardRemoveWarning))
            assertTrue(chain.waitFor { stored().getAsJsonArray("SHARES").isEmpty && names() == listOf("Staff Kim", "Manager Lee") })
            share.dismiss()

            // The link button: a link the backend keeps, shared as text with the post's title.
            (detail.viewDataBinding as BoardPostDetailBinding).toolbar.leftBtn.performClick()
            val chooser = generateSequence { chain.nextStarted(30_000) }.first { it.action == Intent.ACTION_CHOOSER }
            val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
            assertTrue(text, text.contains("New opening hours\n- http"))
            val link = Uri.parse(text.substringAfter("- "))
            assertEquals("FRC0001", rows(chain, "boardShareLinks").single().get("CONTENTS_ID").asString)
            assertEquals("fr;content", link.getQueryParameter("target"))

            // The staff member taps it: the post's detail opens.
            val staff = signIn(chain, "staff@example.com", "staff-pass-1")
            // The date formats IntroActivity sets up at start (the sign-in here skips the intro): the staff home shows the day.
            app.datetime.DateTimeUtils.initFormatters(staff)
            chain.tapLink(link)
            val opened = generateSequence { chain.nextStarted(30_000) }.first { it.component?.className == BoardActivity::class.java.name }
            assertEquals("FRC0001", opened.getStringExtra("EXTRA_KEY_ID"))
            assertEquals(FRAGMENT_TYPE.POST_DETAIL, opened.getSerializableExtra("EXTRA_KEY_TYPE"))
            // A link to the managers' board's post: checked, and nothing opens.
            val other = Uri.parse(link.toString().replace("id=FRG1", "id=FRG2").replace("FRC0001", "FRC0003"))
            chain.tapLink(other)
            assertEquals(null, generateSequence { chain.nextStarted(3_000) }.firstOrNull { it.component?.className == BoardActivity::class.java.name })
        }
    }

    /**
     * A waiting issue's detail ("Broken freezer"): its contents row (the waiting item) is labelled
     * as the post's contents, not as its solution.
     */
    @Test
    fun aWaitingIssuesContentsRowIsLabelledAsItsContents() {
        StartChain().use { chain ->
            val managerHome = openBoard(chain, managerSignIn(chain), null)
            listedTitles(chain, managerHome) { "Broken freezer" in it }
            val posts = managerHome.adapter.snapshot().items
            val post = posts.first { it.contentsId == "FRC0002" }
            val detail = openDetail(chain, managerHome, post.contentsId, posts.indexOf(post))
            val list = (detail.viewDataBinding as BoardPostDetailBinding).commentList
            lateinit var row: PostDetailViewHolder
            assertTrue(chain.waitFor {
                laidOut(chain, list).map { list.getChildViewHolder(it) }.filterIsInstance<PostDetailViewHolder>().firstOrNull()?.also { row = it } != null
            })
            assertEquals(View.VISIBLE, row.binding.statusView.visibility)
            assertEquals(detail.getString(R.string.chat_type_contents), row.binding.statusView.text.toString())
        }
    }

    @Test
    fun theBoardsInformationPageOpensFromItsHomeWithItsCategories() {
        StartChain().use { chain ->
            val home = openBoard(chain, managerSignIn(chain), null)
            (home.viewModel as BoardHomeViewModel).onBoardInfoClick()
            lateinit var info: BoardDetailFragment
            assertTrue(chain.waitFor {
                home.requireActivity().supportFragmentManager.fragments.filterIsInstance<BoardDetailFragment>().firstOrNull()
                    ?.takeIf { it.view != null }?.also { info = it } != null
            })
            // The division's two categories, as the board's category detail answers them.
            val categories = (info.viewModel as BoardDetailViewModel).categoryDetails
            assertTrue(chain.waitFor { categories.value?.map { it.model.categoryType } == listOf(CategoryType.POST, CategoryType.ISSUE) })
            assertFalse(chain.server.unanswered().toString(), chain.server.unanswered().any { "get-board-category-detail" in it })
        }
    }

    /**
     * The category and notice pickers and the board's statistics dialog open when the board screen
     * is recreated: the system makes each again by its class name, with no arguments, and restores
     * it to created; the callback it was opened with is gone, so the dialog closes.
     */
    @Test
    fun theBoardsDialogsMadeAgainByTheSystemClose() {
        StartChain().use { chain ->
            val home = openBoard(chain, managerSignIn(chain), null)
            val manager = home.childFragmentManager
            listOf(BoardCategorySelectDialogFragment::class.java, BoardNoticeSelectDialogFragment::class.java, BoardStatsDialogFragment::class.java, SelectCategoryDialogFragment::class.java).forEach { type ->
                val dialog = manager.fragmentFactory.instantiate(home.requireActivity().classLoader, type.name)
                manager.beginTransaction().add(dialog, type.simpleName).setMaxLifecycle(dialog, Lifecycle.State.CREATED).commitNow()
                assertTrue(type.simpleName, chain.waitFor { manager.findFragmentByTag(type.simpleName) == null })
            }
        }
    }
}
