/*
 * Feature switch; isEnabled always returns true, with no condition.
 */
package me.obteno.io.feature.approval.attendance.screen.punchout;

public abstract class PunchOutCreationFeature {

    public static boolean isEnabled() {
        return true;
    }
}
