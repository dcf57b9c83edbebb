package me.obteno.io.architecture.document.select.group

import me.obteno.io.shared.document.DocumentGroup

/**
 * Comparator for [DocumentGroup]::favoritesIdx
 */
class FavoriteOrderComparator : Comparator<DocumentGroup> {
    override fun compare(a: DocumentGroup, b: DocumentGroup): Int {
        return compareValues(a.favoritesIdx, b.favoritesIdx)
    }
}
