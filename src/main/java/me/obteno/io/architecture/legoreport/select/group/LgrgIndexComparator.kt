/*
 * Orders report groups by ascending lgrgIdx, for use in sorting.
 */
package me.obteno.io.architecture.legoreport.select.group

import me.obteno.io.shared.legoreport.LegoReportGroup

/**
 * Comparator for [LegoReportGroup]::lgrgIdx
 */
class LgrgIndexComparator : Comparator<LegoReportGroup> {
    override fun compare(a: LegoReportGroup, b: LegoReportGroup): Int {
        // A null index sorts before every non-null one.
        return compareValues(a.lgrgIdx, b.lgrgIdx)
    }
}
