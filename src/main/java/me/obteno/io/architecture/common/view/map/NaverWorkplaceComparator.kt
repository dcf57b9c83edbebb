/*
 * Orders TraceData by WORKPLACE_NAME; the cluster tap handler sorts traces sharing one position
 * with it.
 */
package me.obteno.io.architecture.common.view.map

import me.obteno.io.shared.workplace.TraceData

class NaverWorkplaceComparator : Comparator<TraceData> {
    override fun compare(left: TraceData, right: TraceData): Int {
        return compareValues(left.WORKPLACE_NAME, right.WORKPLACE_NAME)
    }
}
