package me.obteno.io.feature.schedule.common.work_policy.ui.model

/**
 * The kind of work policy a screen shows, one for each WorkPolicyType.
 */
enum class WorkPolicyUiType {
    FIXED,
    SCHEDULE_BASED,
    FLEXIBLE,
    STAGGERED
}
