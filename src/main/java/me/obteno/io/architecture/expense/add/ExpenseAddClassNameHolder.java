/*
 * Exposes a fully qualified class name as a mutable public static String.
 */
package me.obteno.io.architecture.expense.add;

public abstract class ExpenseAddClassNameHolder {
  public static String className =
      "me.obteno.io.architecture.expense.add.f";
}
