/*
 * Holds the same work policy settings view model class name as WorkPolicySettingViewModelName.
 */
package me.obteno.io.feature.schedule.common.work_policy.setting;

public abstract class WorkPolicySettingViewModelTag {
    public static String viewModelName = "me.obteno.io.feature.schedule.common.work_policy.setting.WorkPolicySettingViewModel";
}
