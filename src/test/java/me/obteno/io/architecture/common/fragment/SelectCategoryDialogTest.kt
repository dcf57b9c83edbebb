package me.obteno.io.architecture.common.fragment

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.binding.BoardHomeBinding
import app.binding.BoardPostEditBinding
import app.binding.CategorySearchBinding
import app.text.DeviceInfo2
import me.obteno.io.StartChain
import me.obteno.io.architecture.account.AccountActivity
import me.obteno.io.architecture.board.BoardActivity
import me.obteno.io.architecture.board.BoardTest
import me.obteno.io.architecture.board.home.BoardHomeFragment
import me.obteno.io.architecture.board.home.BoardHomeViewModel
import me.obteno.io.architecture.board.posting.BoardPostEditDialogFragment
import me.obteno.io.architecture.board.posting.detail.BoardPostDetailViewModel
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
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The category picker (SelectCategoryDialogFragment) that the board's post editor opens
 * from its category header: it opens on its binding (CategorySearchBindingImpl, mapped to
 * dialog_select_category) and its list, an IRecyclerView given its layout manager through
 * setLayoutManager, shows the board's categories as rows; the row picked becomes the editor's
 * category. Before, the dialog had no binding class and its list no layout manager.
 */
@RunWith(RobolectricTestRunner::class)
class SelectCategoryDialogTest {

    /** The board tests' steps: sign-in, the board home, a post's detail. */
    private val board = BoardTest()

    /**
     * The names of the rows the list lays out, once [done] holds for them or ten seconds pass. The
     * list is measured and laid out on a phone's screen each turn (Robolectric draws no frames; as
     * UsersListTest does).
     */
    private fun shownRows(list: androidx.recyclerview.widget.RecyclerView, done: (List<String>) -> Boolean): List<String> {
        val end = System.currentTimeMillis() + 10_000
        var names: List<String> = emptyList()
        while (System.currentTimeMillis() < end) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            names = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.depthName)?.text?.toString() }
            if (done(names)) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        return names
    }

    @Test
    fun theEditorsPickerListsTheBoardsCategoriesAndThePickedOneBecomesThePostsCategory() {
        StartChain().use { chain ->
            DeviceInfo2::class.java.getDeclaredField("uuid").apply { isAccessible = true }.set(null, "staff@example.com")
            val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
            assertEquals(NET.CODE.SUCCESS, chain.signInByAccountCode(account, "staff@example.com", "staff-pass-1"))
            // The board on its category, as a board link opens it; the home's write button opens the editor.
            AppNavigator.openBoardWithCategory(account, "FRG1", "CAT1", FRAGMENT_TYPE.HOME, null)
            val intent: Intent = generateSequence { chain.nextStarted(30_000) }.first { it.component?.className == BoardActivity::class.java.name }
            val board = Robolectric.buildActivity(BoardActivity::class.java, intent).setup().get()
            lateinit var home: BoardHomeFragment
            assertTrue(chain.waitFor {
                board.supportFragmentManager.fragments.filterIsInstance<BoardHomeFragment>().firstOrNull()
                    ?.takeIf { (it.viewModel as BoardHomeViewModel).board != null }?.also { home = it } != null
            })
            (home.viewDataBinding as BoardHomeBinding).floAdd.performClick()
            chain.idle()
            lateinit var editor: BoardPostEditDialogFragment
            assertTrue(chain.waitFor {
                board.supportFragmentManager.fragments.filterIsInstance<BoardPostEditDialogFragment>().firstOrNull()?.also { editor = it } != null
            })
            val form = editor.viewDataBinding as BoardPostEditBinding
            assertTrue(chain.waitFor { form.categoryView.text.contains("Store news") })

            // The category header opens the picker, whose list shows the board's categories.
            form.categoryView.performClick()
            chain.idle()
            lateinit var picker: SelectCategoryDialogFragment
            assertTrue(chain.waitFor {
                editor.childFragmentManager.fragments.filterIsInstance<SelectCategoryDialogFragment>().firstOrNull()?.also { picker = it } != null
            })
            val list = (picker.viewDataBinding as CategorySearchBinding).categoryList
            assertNotNull(list.getLayoutManager())
            val rows = shownRows(list) { it.contains("Store news") && it.contains("Store issues") }
            assertTrue("rows: $rows, items: ${(picker.viewModel as SelectCategoryViewModel).depthListState.value?.map { it.name }}",
                rows.contains("Store news") && rows.contains("Store issues"))

            // A search with hits after one with none brings back the list's toolbar title and icon.
            val picking = picker.viewModel as SelectCategoryViewModel
            picking.filterByName("Freezer")
            picking.filterByName("issues")
            assertEquals(picker.getString(R.string.listMessage) to R.drawable.listIcon, picking.toolbarTitleState.value)
            picking.filterByName("")

            // Tapping "Store issues" takes it: the picker closes and the editor shows it.
            val issues = (0 until list.childCount).map { list.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.depthName)?.text?.toString() == "Store issues" }
            issues.performClick()
            assertTrue(chain.waitFor { form.categoryView.text.contains("Store issues") })
            assertTrue(chain.waitFor { editor.childFragmentManager.fragments.none { it is SelectCategoryDialogFragment } })
        }
    }

    /**
     * A post's category change opens the picker on its board with the post's category; once the
     * board's categories are loaded, that category is the one checked.
     */
    @Test
    fun theCategoryChangePickerChecksThePostsCurrentCategory() {
        StartChain().use { chain ->
            val home = board.openBoard(chain, board.signIn(chain, "manager@example.com", "manager-pass-1"), null)
            board.listedTitles(chain, home) { "New opening hours" in it }
            val posts = home.adapter.snapshot().items
            val detail = board.openDetail(chain, home, "FRC0001", posts.indexOfFirst { it.contentsId == "FRC0001" })
            val detailModel = detail.viewModel as BoardPostDetailViewModel
            assertTrue(chain.waitFor { detailModel.activityItems.value != null })
            detailModel.onOptionSelected("CHANGE_CATEGORY")
            lateinit var picker: SelectCategoryDialogFragment
            assertTrue(chain.waitFor {
                detail.parentFragmentManager.fragments.filterIsInstance<SelectCategoryDialogFragment>().firstOrNull()?.also { picker = it } != null
            })
            assertTrue(chain.waitFor { (picker.viewModel as SelectCategoryViewModel).selectedTwoDepth?.id == "CAT1" })
        }
    }
}
