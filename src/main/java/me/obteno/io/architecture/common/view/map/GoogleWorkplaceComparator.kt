/*
 * Orders TraceData by WORKPLACE_NAME with compareValues, which sorts a null name before others.
 */
package me.obteno.io.architecture.common.view.map

import me.obteno.io.shared.workplace.TraceData

class GoogleWorkplaceComparator : Comparator<TraceData> {
    override fun compare(left: TraceData, right: TraceData): Int {
        return compareValues(left.WORKPLACE_NAME, right.WORKPLACE_NAME)
    }
}
