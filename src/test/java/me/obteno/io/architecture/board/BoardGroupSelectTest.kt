package me.obteno.io.architecture.board

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding.BoardHomeBinding
import app.binding.BoardItemBinding
import app.binding.BoardSelectBinding
import java.time.Duration
import me.obteno.io.StartChain
import me.obteno.io.activity.main.MainActivity
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.board.home.BoardHomeFragment
import me.obteno.io.architecture.board.home.BoardHomeViewModel
import me.obteno.io.architecture.board.select.BoardSelectFragment
import me.obteno.io.architecture.common.communication.CommunicationGroupSelectActivity
import me.obteno.io.data.G
import app.binding.BoardCategoryItemBinding
import app.board.list.BoardListAdapter
import me.obteno.io.architecture.data.board.BoardCategoryItem
import app.ui.dialog.ItemListDialog
import com.google.gson.JsonObject
import me.obteno.io.cps.R
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The group picker (CommunicationGroupSelectActivity) for the board. The manager belongs
 * to two boards, so the home's board entry (MainActivity.openBoardOrGroup) opens the picker first;
 * it lists the backend's boards for the manager, and a tap on one opens that board's home, whose
 * board name opens the picker for its answer.
 */
@RunWith(RobolectricTestRunner::class)
class BoardGroupSelectTest {

    @Test
    fun theManagerPicksABoardFromThePickerAndItsHomeOpens() {
        StartChain().use { chain ->
            val account = chain.launch(stopAt = { it is AccountActivity }) as AccountActivity
            val main = chain.signIn(account, "manager@example.com", "manager-pass-1") as MainActivity

            main.openBoardOrGroup(isLeaderMode = true)
            val pick: Intent = started(chain, CommunicationGroupSelectActivity::class.java.name)
            val picker = Robolectric.buildActivity(CommunicationGroupSelectActivity::class.java, pick).setup().get()
            idle()
            val fragment = picker.supportFragmentManager.fragments.filterIsInstance<BoardSelectFragment>().single()
            val list = (fragment.viewDataBinding as BoardSelectBinding).recyclerView

            var rows: Map<String, BoardItemBinding> = emptyMap()
            assertTrue(chain.waitFor { rows = boardRows(list); rows.keys.toList() == listOf("Store board", "Managers board") })

            rows.getValue("Managers board").root.performClick()
            val home = started(chain, BoardActivity::class.java.name)
            assertEquals("FRG2", home.getStringExtra("EXTRA_KEY_ID"))
            assertEquals("Managers board", home.getStringExtra("EXTRA_KEY_NAME"))
            assertEquals(G.BOARD.FRAGMENT_TYPE.HOME, home.getSerializableExtra("EXTRA_KEY_TYPE"))

            // On that home the board's name opens the picker for its answer: the board picked
            // there is the one the home then shows.
            val board = Robolectric.buildActivity(BoardActivity::class.java, home).setup().get()
            assertTrue(chain.waitFor { board.supportFragmentManager.fragments.any { it is BoardHomeFragment && (it.viewModel as BoardHomeViewModel).board != null } })
            val homeFragment = board.supportFragmentManager.fragments.filterIsInstance<BoardHomeFragment>().single()
            (homeFragment.viewDataBinding as BoardHomeBinding).boardNameText.performClick()
            val again: Intent = started(chain, CommunicationGroupSelectActivity::class.java.name)
            val switcher = Robolectric.buildActivity(CommunicationGroupSelectActivity::class.java, again).setup().get()
            idle()
            val switchList = (switcher.supportFragmentManager.fragments.filterIsInstance<BoardSelectFragment>().single().viewDataBinding as BoardSelectBinding).recyclerView
            assertTrue(chain.waitFor { boardRows(switchList).containsKey("Store board") })
            boardRows(switchList).getValue("Store board").root.performClick()
            shadowOf(board).receiveResult(again, shadowOf(switcher).resultCode, shadowOf(switcher).resultIntent)
            assertEquals("Store board", (homeFragment.viewModel as BoardHomeViewModel).boardName.value)
        }
    }

    /** The picker the home's board entry opens, with its list once it shows both boards. */
    private fun openPicker(chain: StartChain, main: MainActivity): RecyclerView {
        main.openBoardOrGroup(isLeaderMode = true)
        val picker = Robolectric.buildActivity(CommunicationGroupSelectActivity::class.java,
            started(chain, CommunicationGroupSelectActivity::class.java.name)).setup().get()
        idle()
        val list = (picker.supportFragmentManager.fragments.filterIsInstance<BoardSelectFragment>().single().viewDataBinding as BoardSelectBinding).recyclerView
        assertTrue(chain.waitFor { boardRows(list).keys.containsAll(listOf("Store board", "Managers board")) })
        return list
    }

    /** The boards the picker's list holds, top to bottom (a bookmarked board twice: as a bookmark and in the list). */
    private fun titles(list: RecyclerView): List<String> {
        idle()
        return (list.adapter as BoardListAdapter).currentList.mapNotNull { item ->
            (item as BoardCategoryItem).takeIf { it.type == G.BOARD.BOARD_LIST_ITEM_TYPE.ITEM || it.type == G.BOARD.BOARD_LIST_ITEM_TYPE.BOOKMARK_ITEM }?.data?.frgName
        }
    }

    /**
     * The manager stars both boards in the picker, the one starred last listed first among the
     * bookmarks; the bookmark title's order dialog puts them the other way round, and the backend
     * keeps each user's order: the picker opened again lists the bookmarks first, in that order.
     */
    @Test
    fun theManagerBookmarksBothBoardsAndOrdersTheBookmarks() {
        StartChain().use { chain ->
            val account = chain.launch(stopAt = { it is AccountActivity }) as AccountActivity
            val main = chain.signIn(account, "manager@example.com", "manager-pass-1") as MainActivity
            val favorites = {
                @Suppress("UNCHECKED_CAST")
                val rows = chain.server.store().let { store ->
                    val table = store.javaClass.getDeclaredMethod("table", String::class.java).apply { isAccessible = true }
                    synchronized(store) { (table.invoke(store, "boardFavorites") as List<JsonObject>).toList() }
                }
                rows.sortedBy { it.get("FAVORITES_IDX").asInt }.map { it.get("FRG_ID").asString }
            }
            val list = openPicker(chain, main)
            boardRows(list).getValue("Managers board").iconView.performClick()
            assertTrue(chain.waitFor { favorites() == listOf("FRG2") })
            assertTrue(chain.waitFor { titles(list) == listOf("Managers board", "Store board", "Managers board") })
            boardRows(list).getValue("Store board").iconView.performClick()
            assertTrue(chain.waitFor { favorites() == listOf("FRG1", "FRG2") })
            assertTrue(chain.waitFor { titles(list) == listOf("Store board", "Managers board", "Store board", "Managers board") })

            // The bookmark title's order button: the two swapped and confirmed.
            boardRows(list)
            val titleAt = (list.adapter as BoardListAdapter).currentList.indexOfFirst { (it as BoardCategoryItem).type == G.BOARD.BOARD_LIST_ITEM_TYPE.BOOKMARK_TITLE }
            val bookmarkTitle = DataBindingUtil.getBinding<ViewDataBinding>(list.findViewHolderForAdapterPosition(titleAt)!!.itemView) as BoardCategoryItemBinding
            // (what its button runs: the row's listener gets the title's event)
            bookmarkTitle.viewModel!!.onResult(app.board.list.BoardEvent.EmptyEvent)
            assertTrue(chain.waitFor { (ShadowDialog.getLatestDialog() as? ItemListDialog)?.isShowing == true })
            val order = ShadowDialog.getLatestDialog() as ItemListDialog
            order.adapter.onItemMoved(0, 1)
            order.confirmButton.performClick()
            assertTrue(chain.waitFor { favorites() == listOf("FRG2", "FRG1") })

            assertTrue(chain.waitFor { titles(openPicker(chain, main)).take(2) == listOf("Managers board", "Store board") })
        }
    }

    /** The board rows the picker's list shows, by their titles. */
    private fun boardRows(recycler: RecyclerView): Map<String, BoardItemBinding> {
        idle()
        // Laid out tall enough for every row.
        recycler.requestLayout()
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(19200, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 19200)
        return (0 until recycler.childCount).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(recycler.getChildAt(it)) as? BoardItemBinding }
            .associateBy { it.title.text.toString() }
    }

    /** The intent of the screen that the app then started (network answers come on other threads). */
    private fun started(chain: StartChain, className: String): Intent =
        generateSequence { chain.nextStarted(30_000) }.first { it.component?.className == className }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
}
