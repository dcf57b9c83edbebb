/*
 * These are the two row kinds of the category list: a group header with a title and divId, and one
 * chip row of categories.
 */
package me.obteno.io.architecture.board.category

import me.obteno.io.architecture.data.board.BoardCategory

sealed class CategoryItem {
    data class GroupItem(
            val title: String,
            val divId: String
    ): CategoryItem()

    data class CategoryListItem(
            val categoryList: ArrayList<BoardCategory>
    ): CategoryItem()
}
