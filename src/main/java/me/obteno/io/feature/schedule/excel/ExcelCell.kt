/*
 * Holds one spreadsheet cell: its date, the stored schedule and a pending edit, which is mutable
 * so callers can set or clear it on the same instance.
 */
package me.obteno.io.feature.schedule.excel

import me.obteno.io.shared.schedule.ScheduleData
import org.joda.time.DateTime

class ExcelCell(
    val date: DateTime,
    val schedule: ScheduleData?,
    var editSchedule: ScheduleData?
) {
    // Equality is by identity (super.equals), together with editSchedule.
    override fun equals(other: Any?): Boolean =
        other is ExcelCell && super.equals(other) && editSchedule == other.editSchedule

    /**
     * Folds date, schedule and editSchedule together with the usual 31 multiplier; a null field
     * adds 0.
     */
    override fun hashCode(): Int {
        var result = date.hashCode()
        result = 31 * result + (schedule?.hashCode() ?: 0)
        result = 31 * result + (editSchedule?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "ExcelCell(date=$date, schedule=$schedule, editSchedule=$editSchedule)"
}
