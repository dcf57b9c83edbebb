package me.obteno.io.architecture.board

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.BoardCategorySelectBinding
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.board.category.BoardCategorySelectDialogFragment
import me.obteno.io.architecture.board.home.BoardHomeFragment
import me.obteno.io.architecture.board.home.BoardHomeViewModel
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.G.BOARD.FRAGMENT_TYPE
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The board home's category dialog (BoardCategorySelectDialogFragment over
 * BoardCategorySelectBinding2, its division rows over CategoryItemBinding2): the home's category
 * action lists the board's categories by division (not another board's), and a category picked
 * there and applied filters the home's posts to it.
 */
@RunWith(RobolectricTestRunner::class)
class BoardCategorySelectTest {

    @Test
    fun aCategoryPickedInTheCategoryDialogFiltersTheHome() {
        StartChain().use { chain ->
            val account = chain.launch(stopAt = { it is AccountActivity }) as AccountActivity
            chain.signIn(account, "manager@example.com", "manager-pass-1")
            val (_, home) = openStoreBoard(chain, account)
            assertTrue(chain.waitFor { titles(home) == listOf("Broken freezer", "New opening hours") })

            // The home's category action.
            (home.viewModel as BoardHomeViewModel).onCategoryClick()
            lateinit var dialog: BoardCategorySelectDialogFragment
            assertTrue(chain.waitFor {
                home.childFragmentManager.fragments.filterIsInstance<BoardCategorySelectDialogFragment>().firstOrNull()?.also { dialog = it } != null
            })
            val binding = dialog.viewDataBinding as BoardCategorySelectBinding
            var chips: Map<String, TextView> = emptyMap()
            assertTrue(chain.waitFor {
                chips = chips(binding.recyclerView)
                chips.keys.containsAll(listOf("Store news", "Store issues", "Announcements"))
            })
            assertTrue("Plans" !in chips.keys)
            // The division rows of the store board, not the managers' board's "Planning".
            val texts = texts(binding.recyclerView)
            assertTrue(texts.containsAll(listOf("Daily", "Notices")))
            assertTrue("Planning" !in texts)

            (chips.getValue("Store news").parent as View).performClick()
            binding.nameView.performClick()
            assertTrue(chain.waitFor { titles(home) == listOf("New opening hours") })
        }
    }

    /** Opens the store board's home the way a board link does. */
    private fun openStoreBoard(chain: StartChain, host: AccountActivity): Pair<BoardActivity, BoardHomeFragment> {
        AppNavigator.openBoardWithType(host, "FRG1", "Store board", FRAGMENT_TYPE.HOME)
        val intent: Intent = generateSequence { chain.nextStarted(30_000) }.first { it.component?.className == BoardActivity::class.java.name }
        val board = Robolectric.buildActivity(BoardActivity::class.java, intent).setup().get()
        lateinit var home: BoardHomeFragment
        assertTrue(chain.waitFor {
            board.supportFragmentManager.fragments.filterIsInstance<BoardHomeFragment>().firstOrNull()
                ?.takeIf { (it.viewModel as BoardHomeViewModel).board != null }?.also { home = it } != null
        })
        return board to home
    }

    private fun titles(home: BoardHomeFragment): List<String?> =
        home.adapter.snapshot().items.filter { !it.isEmpty }.map { it.contentsInfo?.title }

    /** The category chips the dialog's list shows, by their names. */
    private fun chips(recycler: RecyclerView): Map<String, TextView> {
        // Laid out tall enough for every row.
        recycler.requestLayout()
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(19200, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 19200)
        val found = mutableMapOf<String, TextView>()
        fun walk(v: View) {
            if (v is TextView && v.tag is String && v.text.isNotEmpty()) found[v.text.toString()] = v
            if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(recycler)
        return found
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
