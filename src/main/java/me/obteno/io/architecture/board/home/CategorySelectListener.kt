/*
 * When a board division is picked, it resets the view model's sort and switches to solve tab 0,
 * marked as not user-driven. Only then does it select the division.
 */
package me.obteno.io.architecture.board.home

import java.util.ArrayList
import me.obteno.io.architecture.board.category.BoardCategorySelectionListener
import me.obteno.io.architecture.data.board.BoardCategory
import me.obteno.io.architecture.data.board.BoardDiv

class CategorySelectListener(private val fragment: BoardHomeFragment,
) : BoardCategorySelectionListener {
    override fun onBoardDivSelected(boardDiv: BoardDiv?, categories: ArrayList<*>?) {
        fragment.viewModel.resetSort()
        fragment.viewModel.changeSolveTab(tab = 0, fromUser = false)
        // Keeps only the BoardCategory entries from the untyped list; a null list stays null.
        fragment.viewModel.selectCategory(div = boardDiv, categories = categories?.filterIsInstance<BoardCategory>())
    }
}
