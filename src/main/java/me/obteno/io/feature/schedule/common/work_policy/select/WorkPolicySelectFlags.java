/*
 * Static feature switch for work policy selection that always reports enabled.
 */
package me.obteno.io.feature.schedule.common.work_policy.select;

public abstract class WorkPolicySelectFlags {
    public static boolean isEnabled() {
        return true;
    }

    public WorkPolicySelectFlags() {
    }
}
