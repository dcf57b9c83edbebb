/*
 * Orders category items by their data's favoritesIdx; compareValues puts a missing data or a null
 * index before any number.
 */
package me.obteno.io.architecture.board.select

import kotlin.comparisons.compareValues
import me.obteno.io.architecture.data.board.BoardCategoryItem

class FavoritesIdxComparator: Comparator<BoardCategoryItem> {
    override fun compare(first: BoardCategoryItem, second: BoardCategoryItem): Int {
        return compareValues(first.data?.favoritesIdx, second.data?.favoritesIdx)
    }
}
