/*
 * Static helper that writes a ScheduleNavigation straight into a ProfileDialogFragment's
 * scheduleNavigation field.
 */
package me.obteno.io.architecture.common.fragment;

import me.obteno.io.core.feature.navigation.schedule.ScheduleNavigation;

public abstract class ProfileNavigationInjector {

    public static void setScheduleNavigation(ProfileDialogFragment dialog, ScheduleNavigation navigation) {
        dialog.scheduleNavigation = navigation;
    }
}
