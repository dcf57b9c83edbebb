/*
 * Holds the same work policy select view model class name as WorkPolicySelectViewModelName.
 */
package me.obteno.io.feature.schedule.common.work_policy.select;

public abstract class WorkPolicySelectViewModelTag {
    public static String viewModelName = "me.obteno.io.feature.schedule.common.work_policy.select.WorkPolicySelectViewModel";
}
