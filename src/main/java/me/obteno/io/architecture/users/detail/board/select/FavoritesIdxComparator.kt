/*
 * Orders BoardCategoryItem entries by data.favoritesIdx, casting both arguments; compareValues
 * places a null index or null data first.
 */
package me.obteno.io.architecture.users.detail.board.select

import me.obteno.io.architecture.data.board.BoardCategoryItem

internal class FavoritesIdxComparator : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        return compareValues((o1 as BoardCategoryItem).data?.favoritesIdx, (o2 as BoardCategoryItem).data?.favoritesIdx)
    }
}
