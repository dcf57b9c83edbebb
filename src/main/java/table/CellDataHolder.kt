package table

import me.obteno.io.net.data.ScheduleRowData
import me.obteno.io.shared.schedule.ScheduleData

/**
 * One cell of the older schedule grid: the member's row and the day schedule in it (none in the
 * member's name column).
 */
class CellDataHolder(val row: ScheduleRowData, val schedule: ScheduleData?)
