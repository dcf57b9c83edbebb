/*
 * Task item holding a route of TraceData points; add appends only while list is non-null.
 */
package me.obteno.io.shared.journeyplan

import me.obteno.io.shared.task.TaskData
import me.obteno.io.shared.workplace.TraceData
import java.util.ArrayList

class JPMapData : TaskData() {
    var isGotoJPDetail: Boolean = false
    var list: ArrayList<TraceData>? = ArrayList()  // 경로

    fun add(data: TraceData) {
        if (list != null) list!!.add(data)
    }
}
