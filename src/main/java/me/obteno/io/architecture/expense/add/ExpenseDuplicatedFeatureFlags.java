/*
 * Reports the flag as enabled, because isEnabled always returns true.
 */
package me.obteno.io.architecture.expense.add;

public abstract class ExpenseDuplicatedFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
