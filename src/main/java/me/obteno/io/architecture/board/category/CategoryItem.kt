package me.obteno.io.architecture.board.category

import me.obteno.io.architecture.data.board.BoardCategory

/**
 * A list row is either a group header or one row of category chips.
 */
sealed class CategoryItem {
    data class Group(
            val title: String,
            val divId: String
    ): CategoryItem()

    data class CategoryList(
            val categoryList: ArrayList<BoardCategory>
    ): CategoryItem()
}
