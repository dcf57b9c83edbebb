package app.schedule.stats

import me.obteno.io.shared.schedule.SCHTempletData
import me.obteno.io.shared.schedule.ScheduleData

/**
 * A row of the rostering grid's day statistics: a schedule type's header row, or under it a
 * template's row (or the type's row without a template), with the schedules of each day (keyed by
 * their SCH_DATE) that count in it.
 */
class ScheduleStatisticDate(
    val isHeader: Boolean,
    val schType: String?,
    val template: SCHTempletData? = null,
) {
    val dateSchedules: HashMap<String?, MutableList<ScheduleData>> = hashMapOf()
}
