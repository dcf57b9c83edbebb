/*
 * Holds the same work policy assign view model class name as WorkPolicyAssignViewModelName.
 */
package me.obteno.io.feature.schedule.common.work_policy.assign;

public abstract class WorkPolicyAssignViewModelTag {
    public static String viewModelName = "me.obteno.io.feature.schedule.common.work_policy.assign.WorkPolicyAssignViewModel";
}
