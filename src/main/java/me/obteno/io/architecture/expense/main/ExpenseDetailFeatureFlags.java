/*
 * Always reports the feature as enabled, with no condition checked.
 */
package me.obteno.io.architecture.expense.main;

public abstract class ExpenseDetailFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
