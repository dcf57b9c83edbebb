package app.schedule.stats

import me.obteno.io.shared.schedule.SCHTempletData

/**
 * A column of the rostering grid's people statistics: a schedule type's header, or under it a
 * template (or the type without a template). Each is one key of [ScheduleStatisticUser.typeSchedules].
 */
class ScheduleStatisticType(
    val isHeader: Boolean,
    val schType: String?,
    val template: SCHTempletData? = null,
)
