/*
 * Stores the work policy assign view model's fully qualified class name as a static string.
 */
package me.obteno.io.feature.schedule.common.work_policy.assign;

public abstract class WorkPolicyAssignViewModelName {
    public static String viewModelName = "me.obteno.io.feature.schedule.common.work_policy.assign.WorkPolicyAssignViewModel";
}
