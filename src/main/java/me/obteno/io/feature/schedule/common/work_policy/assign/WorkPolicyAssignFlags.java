/*
 * Static feature switch for work policy assignment that always reports enabled.
 */
package me.obteno.io.feature.schedule.common.work_policy.assign;

public abstract class WorkPolicyAssignFlags {
    public static boolean isEnabled() {
        return true;
    }

    public WorkPolicyAssignFlags() {
    }
}
