package me.obteno.io.architecture.board

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.binding.BoardHomeBinding
import app.binding.SearchBinding
import app.binding.SearchBoardBinding
import app.board.BoardPostAdapter
import app.text.DeviceInfo2
import app.ui.dialog.SelectionDialog
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.board.home.BoardHomeFragment
import me.obteno.io.architecture.board.home.BoardHomeViewModel
import me.obteno.io.architecture.common.search.SearchFullDialogFragment
import me.obteno.io.architecture.common.search.SearchSubType
import me.obteno.io.architecture.common.search.SearchViewModel
import me.obteno.io.architecture.common.search.fragment.SearchBoardFragment
import me.obteno.io.architecture.common.search.fragment.SearchBoardViewModel
import me.obteno.io.cps.R
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.G.BOARD.FRAGMENT_TYPE
import me.obteno.io.net.NET
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The board home's search (its toolbar's search button): SearchFullDialogFragment opens on the
 * board's search page (SearchBoardFragment) with the first sub-type, the title, and its icon (a
 * drawable: it was an id, and the dialog threw at its start). A word typed and sent with the
 * keyboard's search key lists the board's posts whose title holds it; the sub-type picked in the
 * sub-type list (the text, the writer) changes where the backend looks (BoardApi's post list by
 * `searchType`).
 */
@RunWith(RobolectricTestRunner::class)
class BoardSearchTest {

    private fun texts(view: View): List<Pair<View, String>> = when (view) {
        is TextView -> listOf(view to view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Sends [word] from the search field with the keyboard's search key; waits until the page lists exactly [expected]. */
    private fun search(chain: StartChain, input: TextView, results: BoardPostAdapter, word: String, expected: List<String>): List<String?> {
        input.text = word
        chain.idle()
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        var titles: List<String?> = emptyList()
        chain.waitFor {
            titles = results.snapshot().items.filter { !it.isEmpty }.map { it.contentsInfo?.title }
            titles == expected
        }
        return titles
    }

    /** Opens the sub-type list (the search bar's filter) and picks the row titled [title]. */
    private fun pickSubType(chain: StartChain, bar: SearchBinding, title: String) {
        // The binding wires the sub-type button (the view it names historyContainer) to loadSubTypes.
        bar.historyContainer.performClick()
        chain.idle()
        assertTrue(chain.waitFor { (ShadowDialog.getLatestDialog() as? SelectionDialog)?.isShowing == true })
        val list = ShadowDialog.getLatestDialog() as SelectionDialog
        val row = texts(list.window!!.decorView).first { it.second == title }.first
        var v: View = row
        while (!v.hasOnClickListeners() && v.parent is View) v = v.parent as View
        v.performClick()
        chain.idle()
    }

    @Test
    fun theBoardSearchFindsPostsByTitleTextAndWriter() {
        StartChain().use { chain ->
            DeviceInfo2::class.java.getDeclaredField("uuid").apply { isAccessible = true }.set(null, "staff@example.com")
            val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
            assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "staff@example.com", "staff-pass-1"))
            // The date formats IntroActivity sets up at start (the sign-in here skips the intro): the
            // search history's rows show the day a word was searched.
            app.datetime.DateTimeUtils.initFormatters(account)
            AppNavigator.openBoardWithType(account, "FRG1", "Store board", FRAGMENT_TYPE.HOME)
            val intent: Intent = generateSequence { chain.nextStarted(30_000) }.first { it.component?.className == BoardActivity::class.java.name }
            val board = Robolectric.buildActivity(BoardActivity::class.java, intent).setup().get()
            lateinit var home: BoardHomeFragment
            assertTrue(chain.waitFor {
                board.supportFragmentManager.fragments.filterIsInstance<BoardHomeFragment>().firstOrNull()
                    ?.takeIf { (it.viewModel as BoardHomeViewModel).board != null }?.also { home = it } != null
            })

            // The toolbar's search button opens the search on the board's page, on the title sub-type.
            (home.viewDataBinding as BoardHomeBinding).toolbarView.centerBtn.performClick()
            chain.idle()
            lateinit var dialog: SearchFullDialogFragment
            assertTrue(chain.waitFor {
                home.childFragmentManager.fragments.filterIsInstance<SearchFullDialogFragment>().firstOrNull()?.also { dialog = it } != null
            })
            lateinit var page: SearchBoardFragment
            assertTrue(chain.waitFor {
                dialog.childFragmentManager.fragments.filterIsInstance<SearchBoardFragment>().firstOrNull()?.also { page = it } != null
            })
            val model = dialog.viewModel as SearchViewModel
            assertTrue(model.subType is SearchSubType.TITLE)
            val bar = dialog.viewDataBinding as SearchBinding
            bar.executePendingBindings()
            // The sub-type's icon stands in the search bar's sub-type button.
            assertNotNull((bar as app.binding.SearchBarBinding).mClearIcon.drawable)
            val results = (page.viewDataBinding as SearchBoardBinding).recyclerView.adapter as BoardPostAdapter

            // By title: "freezer" finds the staff member's post.
            assertEquals(listOf("Broken freezer"), search(chain, bar.searchInput, results, "freezer", listOf("Broken freezer")))

            // By text: the manager's post says "the store opens at 9".
            pickSubType(chain, bar, dialog.getString(R.string.searchSubTypeContent))
            assertTrue(model.subType is SearchSubType.CONTENT)
            assertEquals(listOf("New opening hours"), search(chain, bar.searchInput, results, "opens at 9", listOf("New opening hours")))

            // By writer: "Staff" finds the staff member's post only.
            pickSubType(chain, bar, dialog.getString(R.string.searchSubTypeCreator))
            assertTrue(model.subType is SearchSubType.CREATOR)
            assertEquals(listOf("Broken freezer"), search(chain, bar.searchInput, results, "Staff", listOf("Broken freezer")))

            // The dialog's refresh (as a changed filter asks for it) lists the page's search again:
            // the page's search set to the text "opens at 9", the list shows the manager's post.
            (page.viewModel as SearchBoardViewModel).applySearch("opens at 9", SearchSubType.CONTENT())
            dialog.refresh()
            assertTrue(chain.waitFor { results.snapshot().items.filter { !it.isEmpty }.map { it.contentsInfo?.title } == listOf("New opening hours") })
        }
    }
}
