package model

import me.obteno.io.net.data.ScheduleRowData
import me.obteno.io.net.data.WorkerData
import org.joda.time.DateTime

/**
 * What the older schedule grid shows: when it was loaded, the period's days (each with its count
 * of scheduled workers) and a row a member.
 */
data class ScheduleTableData(
    val loadedAt: DateTime,
    val headers: List<WorkerData>,
    val items: List<ScheduleRowData>
)
