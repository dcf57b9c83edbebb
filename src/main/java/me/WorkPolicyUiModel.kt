/*
 * Sealed UI work policy model with four variants, each filled by the WorkPolicy mapper. Each
 * variant passes a constant WorkPolicyUiType to the base class, so the type tag can be read from
 * any instance without a type check. The base class shares only the id and name. Weekly hours and
 * week start day are repeated in each variant.
 */
package me

import kotlinx.collections.immutable.ImmutableList
import me.obteno.core.common.enums.WeekDay
import me.obteno.io.feature.schedule.common.work_policy.ui.model.WorkPolicyUiType
import me.obteno.io.shared.shared_const.WorkCycleUnit

/**
 * The id and name are open, so each data class redeclares them as constructor properties, and they
 * count in that variant's equals, hashCode and copy. workPolicyUiType is in no data constructor,
 * so it plays no part in equality.
 */
sealed class WorkPolicyUiModel(
    open val workPolicyId: String,
    open val workPolicyName: String,
    val workPolicyUiType: WorkPolicyUiType,
) {

    /**
     * Tagged FIXED. The schedules and day-off weekdays come in as immutable lists, and the week
     * start day cannot be null.
     */
    data class Fixed(
        override val workPolicyId: String,
        override val workPolicyName: String,
        val contractualWorkingHoursPerWeek: Int,
        val fixedWorkSchedules: ImmutableList<FixedWorkScheduleUiModel>,
        val dayoffList: ImmutableList<WeekDay>,
        val workCycleWeekStartDay: WeekDay,
    ) : WorkPolicyUiModel(
        workPolicyId = workPolicyId,
        workPolicyName = workPolicyName,
        workPolicyUiType = WorkPolicyUiType.FIXED,
    )

    /**
     * Tagged FLEXIBLE. Unlike the other variants, its week start day and cycle fields are
     * nullable, and workCycleSpecificDate holds the string the mapper has already formatted.
     */
    data class Flexible(
        override val workPolicyId: String,
        override val workPolicyName: String,
        val contractualWorkingHoursPerWeek: Int,
        val workCycleUnit: WorkCycleUnit,
        val workCycleIndex: Int,
        val workCycleWeekStartDay: WeekDay?,
        val workCycleDayOfMonth: String?,
        val workCycleSpecificDate: String?, // yyyyMMddEEE 형식의 날짜 문자열
        val workingDaysOfWeek: ImmutableList<WeekDay>,
        val mandatoryWorkLimitUse: Boolean,
        val mandatoryWorkStartTime: String?,
        val mandatoryWorkEndTime: String?,
    ) : WorkPolicyUiModel(
        workPolicyId = workPolicyId,
        workPolicyName = workPolicyName,
        workPolicyUiType = WorkPolicyUiType.FLEXIBLE,
    )

    /**
     * Tagged SCHEDULE_BASED. It has no schedule or day-off lists.
     */
    data class ScheduleBased(
        override val workPolicyId: String,
        override val workPolicyName: String,
        val contractualWorkingHoursPerWeek: Int,
        val workCycleWeekStartDay: WeekDay,
    ) : WorkPolicyUiModel(
        workPolicyId = workPolicyId,
        workPolicyName = workPolicyName,
        workPolicyUiType = WorkPolicyUiType.SCHEDULE_BASED,
    )

    /**
     * Tagged STAGGERED. It mirrors Fixed, but its schedules carry an allowed start and end window
     * instead of attendance and quitting times.
     */
    data class Staggered(
        override val workPolicyId: String,
        override val workPolicyName: String,
        val contractualWorkingHoursPerWeek: Int,
        val staggeredWorkSchedules: ImmutableList<StaggeredWorkScheduleUiModel>,
        val dayoffList: ImmutableList<WeekDay>,
        val workCycleWeekStartDay: WeekDay,
    ) : WorkPolicyUiModel(
        workPolicyId = workPolicyId,
        workPolicyName = workPolicyName,
        workPolicyUiType = WorkPolicyUiType.STAGGERED,
    )
}
