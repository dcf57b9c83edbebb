/*
 * Reports the expense feature as enabled; isEnabled always returns true.
 */
package me.obteno.io.architecture.expense;

public abstract class ExpenseFeatures {
    public static boolean isEnabled() {
        return true;
    }
}
