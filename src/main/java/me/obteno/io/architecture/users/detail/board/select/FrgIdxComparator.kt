/*
 * Orders BoardCategoryItem entries by data.frgIdx, nulls first; any other argument type throws
 * ClassCastException.
 */
package me.obteno.io.architecture.users.detail.board.select

import me.obteno.io.architecture.data.board.BoardCategoryItem

class FrgIdxComparator : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        return compareValues((o1 as BoardCategoryItem).data?.frgIdx, (o2 as BoardCategoryItem).data?.frgIdx)
    }
}
