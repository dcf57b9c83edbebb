/*
 * Static feature switch for work policy settings that always reports enabled.
 */
package me.obteno.io.feature.schedule.common.work_policy.setting;

public abstract class WorkPolicySettingFlags {
    public static boolean isEnabled() {
        return true;
    }

    public WorkPolicySettingFlags() {
    }
}
