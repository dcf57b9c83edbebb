/*
 * Holds a fixed flag: isEnabled always returns true and keeps no state.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace.edit;

public abstract class AttendanceTraceEditEnabledFlag {
    public static boolean isEnabled() {
        return true;
    }
}
