/*
 * Static setter that writes the given ScheduleNavigation straight into the fragment's
 * scheduleNavigation field, including null, with no checks.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace.edit;

import me.obteno.io.core.feature.navigation.schedule.ScheduleNavigation;

public abstract class AttendanceTraceEditNavigationSetter {

    public static void injectNavigation(AttendanceTraceEditDialogFragment fragment, ScheduleNavigation scheduleNavigation) {
        fragment.scheduleNavigation = scheduleNavigation;
    }
}
