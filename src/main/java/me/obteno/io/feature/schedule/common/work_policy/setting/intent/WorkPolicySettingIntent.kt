package me.obteno.io.feature.schedule.common.work_policy.setting.intent

/** What the user does on the work policy settings screen. */
sealed interface WorkPolicySettingIntent {
    data object ClickClose : WorkPolicySettingIntent
    data object ClickDashboardLink : WorkPolicySettingIntent
    data object ClickWorkingSystemRuleSetting : WorkPolicySettingIntent
    data object ClickMaternityWorkPolicySetting : WorkPolicySettingIntent
}
