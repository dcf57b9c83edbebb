/*
 * Exposes the fully qualified name of LeaveDateChangeViewModel as a non-final static string, for
 * lookups by name.
 */
package me.obteno.io.feature.leave.reminder.datechange;

public abstract class LeaveDateChangeViewModelNames {

    /** * @see LeaveDateChangeViewModel */
    public static String className =
            "me.obteno.io.feature.leave.reminder.datechange.LeaveDateChangeViewModel";
}
