/*
 * Models an attendance work policy as a closed set of four variants: fixed, flexible,
 * schedule-based and staggered. Settings common to every variant are declared on the sealed base.
 * Each variant redeclares them as overriding constructor properties and adds its own fields.
 * Because the base is sealed, a when over it can cover all four subclasses without an else branch.
 * Java serialization writes each variant's own fields, since every base field is marked transient.
 */
package me.obteno.io.shared.schedule.work_policy

import java.io.Serializable

import me.obteno.core.common.enums.WeekDay
import me.obteno.io.shared.shared_const.FlexibleWorkTimeCalculationMethod
import me.obteno.io.shared.shared_const.WorkCycleUnit
import me.obteno.io.shared.shared_const.WorkPolicyType

import org.joda.time.DateTime

/**
 * Each base constructor property is marked transient, and this applies to its backing field, so
 * Java serialization skips the base copies. Reads dispatch to the subclass overrides, so the base
 * fields are only filled during construction. workCycleWeekStartDay is nullable here so that
 * Flexible can leave it unset, while the other three variants narrow it to non-null.
 */
sealed class WorkPolicy(
    @Transient open val workPolicyId: String,
    @Transient open val workPolicyName: String,
    @Transient open val isAttendanceOnlyWorkdays: Boolean,
    @Transient open val allowAttendanceFromMinutesBeforeWork: Int?,
    @Transient open val limitWorkTimeUse: Boolean,
    @Transient open val limitWorkStartTime: String?,
    @Transient open val limitWorkEndTime: String?,
    @Transient open val overtimeManagementUse: Boolean,
    @Transient open val overtimeManagement: OvertimeManagement?,
    @Transient open val workCycleWeekStartDay: WeekDay?,
    @Transient open val workPolicyType: WorkPolicyType
): Serializable {
    /**
     * Data class equality, hashCode and copy use only this constructor's parameters.
     * workPolicyType defaults to FIXED, so callers normally omit it. fixedWorkSchedules holds the
     * FixedWorkSchedule entries, and dayoffList names week days as a separate list. Together they
     * make up this variant's weekly layout.
     */
    data class Fixed(
        override val workPolicyId: String,
        override val workPolicyName: String,
        override val workPolicyType: WorkPolicyType = WorkPolicyType.FIXED,
        override val isAttendanceOnlyWorkdays: Boolean,
        override val allowAttendanceFromMinutesBeforeWork: Int?,
        override val limitWorkTimeUse: Boolean,
        override val limitWorkStartTime: String?,
        override val limitWorkEndTime: String?,
        override val overtimeManagementUse: Boolean,
        override val overtimeManagement: OvertimeManagement?,
        override val workCycleWeekStartDay: WeekDay,
        val contractualWorkingHoursPerWeek: Int,
        val fixedWorkSchedules: List<FixedWorkSchedule>,
        val dayoffList: List<WeekDay>
    ) : WorkPolicy(
        workPolicyId,
        workPolicyName,
        isAttendanceOnlyWorkdays,
        allowAttendanceFromMinutesBeforeWork,
        limitWorkTimeUse,
        limitWorkStartTime,
        limitWorkEndTime,
        overtimeManagementUse,
        overtimeManagement,
        workCycleWeekStartDay,
        workPolicyType
    )

    /**
     * Unlike the other variants, this one allows a null workCycleWeekStartDay. Its cycle is
     * described by workCycleUnit plus workCycleIndex, and by either a day-of-month string or a
     * specific DateTime, both nullable. mandatoryWorkStartTime and mandatoryWorkEndTime are
     * nullable strings paired with the mandatoryWorkLimitUse flag. The limitWorkStartTime and
     * limitWorkEndTime strings pair with limitWorkTimeUse in the same way.
     */
    data class Flexible(
        override val workPolicyId: String,
        override val workPolicyName: String,
        override val workPolicyType: WorkPolicyType = WorkPolicyType.FLEXIBLE,
        override val isAttendanceOnlyWorkdays: Boolean,
        override val allowAttendanceFromMinutesBeforeWork: Int?,
        override val limitWorkTimeUse: Boolean,
        override val limitWorkStartTime: String?,
        override val limitWorkEndTime: String?,
        override val overtimeManagementUse: Boolean,
        override val overtimeManagement: OvertimeManagement?,
        override val workCycleWeekStartDay: WeekDay?,
        val contractualWorkingHoursPerWeek: Int,
        val workCycleUnit: WorkCycleUnit,
        val workCycleIndex: Int,
        val workCycleDayOfMonth: String?,
        val workCycleSpecificDate: DateTime?,
        val workingDaysOfWeek: List<WeekDay>,
        val mandatoryWorkLimitUse: Boolean,
        val mandatoryWorkStartTime: String?,
        val mandatoryWorkEndTime: String?,
        val contractualWorkingHoursCalculationMethod: FlexibleWorkTimeCalculationMethod?
    ) : WorkPolicy(
        workPolicyId,
        workPolicyName,
        isAttendanceOnlyWorkdays,
        allowAttendanceFromMinutesBeforeWork,
        limitWorkTimeUse,
        limitWorkStartTime,
        limitWorkEndTime,
        overtimeManagementUse,
        overtimeManagement,
        workCycleWeekStartDay,
        workPolicyType
    )

    /**
     * This is the smallest variant: it adds only contractualWorkingHoursPerWeek to the shared
     * settings and holds no schedule list. workCycleWeekStartDay is non-null here, and
     * workPolicyType defaults to SCHEDULE_BASED.
     */
    data class ScheduleBased(
        override val workPolicyId: String,
        override val workPolicyName: String,
        override val workPolicyType: WorkPolicyType = WorkPolicyType.SCHEDULE_BASED,
        override val isAttendanceOnlyWorkdays: Boolean,
        override val allowAttendanceFromMinutesBeforeWork: Int?,
        override val limitWorkTimeUse: Boolean,
        override val limitWorkStartTime: String?,
        override val limitWorkEndTime: String?,
        override val overtimeManagementUse: Boolean,
        override val overtimeManagement: OvertimeManagement?,
        override val workCycleWeekStartDay: WeekDay,
        val contractualWorkingHoursPerWeek: Int
    ) : WorkPolicy(
        workPolicyId,
        workPolicyName,
        isAttendanceOnlyWorkdays,
        allowAttendanceFromMinutesBeforeWork,
        limitWorkTimeUse,
        limitWorkStartTime,
        limitWorkEndTime,
        overtimeManagementUse,
        overtimeManagement,
        workCycleWeekStartDay,
        workPolicyType
    )

    /**
     * This variant is shaped like Fixed but holds StaggeredWorkSchedule entries instead of
     * FixedWorkSchedule ones. It keeps the same dayoffList of week days and a non-null
     * workCycleWeekStartDay, and workPolicyType defaults to STAGGERED.
     */
    data class Staggered(
        override val workPolicyId: String,
        override val workPolicyName: String,
        override val workPolicyType: WorkPolicyType = WorkPolicyType.STAGGERED,
        override val isAttendanceOnlyWorkdays: Boolean,
        override val allowAttendanceFromMinutesBeforeWork: Int?,
        override val limitWorkTimeUse: Boolean,
        override val limitWorkStartTime: String?,
        override val limitWorkEndTime: String?,
        override val overtimeManagementUse: Boolean,
        override val overtimeManagement: OvertimeManagement?,
        override val workCycleWeekStartDay: WeekDay,
        val contractualWorkingHoursPerWeek: Int,
        val staggeredWorkSchedules: List<StaggeredWorkSchedule>,
        val dayoffList: List<WeekDay>
    ) : WorkPolicy(
        workPolicyId,
        workPolicyName,
        isAttendanceOnlyWorkdays,
        allowAttendanceFromMinutesBeforeWork,
        limitWorkTimeUse,
        limitWorkStartTime,
        limitWorkEndTime,
        overtimeManagementUse,
        overtimeManagement,
        workCycleWeekStartDay,
        workPolicyType
    )
}
