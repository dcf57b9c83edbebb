/*
 * Feature switch whose isEnabled returns true unconditionally.
 */
package me.obteno.io.feature.approval.attendance.screen.modification;

public abstract class AttendanceModificationFeature {

    public static boolean isEnabled() {
        return true;
    }
}
