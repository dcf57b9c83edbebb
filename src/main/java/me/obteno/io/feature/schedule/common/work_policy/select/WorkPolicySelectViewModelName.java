/*
 * Stores the work policy select view model's fully qualified class name as a static string.
 */
package me.obteno.io.feature.schedule.common.work_policy.select;

public abstract class WorkPolicySelectViewModelName {
    public static String viewModelName = "me.obteno.io.feature.schedule.common.work_policy.select.WorkPolicySelectViewModel";
}
