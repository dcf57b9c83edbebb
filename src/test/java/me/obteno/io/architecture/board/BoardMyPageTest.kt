package me.obteno.io.architecture.board

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.binding.BoardMyPageBinding
import app.board.BoardPostAdapter
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.board.home.BoardHomeFragment
import me.obteno.io.architecture.board.home.BoardHomeViewModel
import me.obteno.io.architecture.board.mypage.BoardMyPageFragment
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.G.BOARD.FRAGMENT_TYPE
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The board's my page (BoardMyPageFragment over BoardMyPageBinding2): the board home's "My page"
 * entry opens it on the board, and it lists only the signed-in member's posts on that board, with
 * their count and the board's name.
 */
@RunWith(RobolectricTestRunner::class)
class BoardMyPageTest {

    @Test
    fun theManagersMyPageListsOnlyTheirOwnPostsOfTheBoard() {
        StartChain().use { chain ->
            val account = chain.launch(stopAt = { it is AccountActivity }) as AccountActivity
            chain.signIn(account, "manager@example.com", "manager-pass-1")

            val (board, home) = openStoreBoard(chain, account)

            // The home's menu entry "My page".
            (home.viewModel as BoardHomeViewModel).openMyPage()
            lateinit var myPage: BoardMyPageFragment
            assertTrue(chain.waitFor {
                board.supportFragmentManager.fragments.filterIsInstance<BoardMyPageFragment>().firstOrNull()?.also { myPage = it } != null
            })
            val binding = myPage.viewDataBinding as BoardMyPageBinding
            val adapter = binding.recyclerView.adapter as BoardPostAdapter
            var titles: List<String?> = emptyList()
            assertTrue(chain.waitFor {
                titles = adapter.snapshot().items.map { it.contentsInfo?.title }
                titles.isNotEmpty()
            })
            // The manager's one post on the store board; the staff member's "Broken freezer" and the
            // manager's post on the managers' board are not listed.
            assertEquals(listOf("New opening hours"), titles)
            // The list draws it as a row (BoardPostBinding5 on board_post4), measured and laid out
            // here as Robolectric draws no frames.
            val list = binding.recyclerView
            assertTrue(chain.waitFor(10_000) {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                list.layout(0, 0, 1080, 1920)
                (0 until list.childCount).any { "New opening hours" in texts(list.getChildAt(it)) }
            })
            assertTrue(chain.waitFor { binding.titleText.text.toString() == "1" })
            assertEquals("Store board", binding.subtitleText.text.toString())
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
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
}
