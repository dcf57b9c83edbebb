/*
 * Stores the work policy settings view model's fully qualified class name as a static string.
 */
package me.obteno.io.feature.schedule.common.work_policy.setting;

public abstract class WorkPolicySettingViewModelName {
    public static String viewModelName = "me.obteno.io.feature.schedule.common.work_policy.setting.WorkPolicySettingViewModel";
}
