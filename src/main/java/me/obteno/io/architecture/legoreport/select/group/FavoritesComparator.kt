/*
 * Orders report groups by ascending favoritesIdx, for use in sorting.
 */
package me.obteno.io.architecture.legoreport.select.group

import me.obteno.io.shared.legoreport.LegoReportGroup

/**
 * Comparator for [LegoReportGroup]::favoritesIdx
 */
class FavoritesComparator : Comparator<LegoReportGroup> {
    override fun compare(a: LegoReportGroup, b: LegoReportGroup): Int {
        // compareValues places a null index before every non-null one.
        return compareValues(a.favoritesIdx, b.favoritesIdx)
    }
}
