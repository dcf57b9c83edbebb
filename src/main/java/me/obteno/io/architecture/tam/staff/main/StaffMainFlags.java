/*
 * Reports the staff main feature as on: isEnabled always returns true.
 */
package me.obteno.io.architecture.tam.staff.main;

public abstract class StaffMainFlags {

    public static boolean isEnabled() {
        return true;
    }


}
