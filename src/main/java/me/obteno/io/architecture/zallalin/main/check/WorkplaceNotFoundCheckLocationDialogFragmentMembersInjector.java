/*
 * Assigns the given AttendanceNavigation to the fragment's attendanceNavigation field directly,
 * with no null check.
 */
package me.obteno.io.architecture.zallalin.main.check;

import me.obteno.io.core.feature.navigation.attendance.AttendanceNavigation;

public abstract class WorkplaceNotFoundCheckLocationDialogFragmentMembersInjector {
    public static void injectNavigation(WorkplaceNotFoundCheckLocationDialogFragment instance, AttendanceNavigation attendanceNavigation) {
        instance.attendanceNavigation = attendanceNavigation;
    }
}
