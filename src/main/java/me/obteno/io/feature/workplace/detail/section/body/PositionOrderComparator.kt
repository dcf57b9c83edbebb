/*
 * Sorts positions so that only the one with id "0" moves ahead. For ids "3" and "0",
 * compareValues(true, false) is positive, so "0" goes first, and any two other ids compare equal.
 */
package me.obteno.io.feature.workplace.detail.section.body

import state.VisitState
import java.util.Comparator

// Orders the position with id "0" before all others
class PositionOrderComparator : Comparator<VisitState.VisitSuccess.PositionItem> {
    override fun compare(
        po1:  VisitState.VisitSuccess.PositionItem,
        po2:  VisitState.VisitSuccess.PositionItem
    ): Int {
        return compareValues(
            po1.id != "0", po2.id != "0"
        )
    }
}
