/*
 * Orders category items by their data's frgIdx, with a missing data or a null index sorting before
 * any number.
 */
package me.obteno.io.architecture.board.select

import kotlin.comparisons.compareValues
import me.obteno.io.architecture.data.board.BoardCategoryItem

class FrgIdxComparator: Comparator<BoardCategoryItem> {
    override fun compare(first: BoardCategoryItem, second: BoardCategoryItem): Int {
        return compareValues(first.data?.frgIdx, second.data?.frgIdx)
    }
}
