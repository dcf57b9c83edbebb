/*
 * Orders OTW entries by OTW_START_TIME ascending; compareValues puts null start times first.
 */
package me.obteno.io.architecture.ot.request

import me.obteno.io.shared.otw.OTW

class StartTimeComparator : Comparator<OTW> {
    override fun compare(a: OTW, b: OTW): Int {
        return compareValues(a.OTW_START_TIME, b.OTW_START_TIME)
    }
}
