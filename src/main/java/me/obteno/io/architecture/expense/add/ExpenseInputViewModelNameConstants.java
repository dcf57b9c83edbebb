/*
 * Exposes the fully qualified name of ExpenseInputViewModel as a mutable public static String.
 */
package me.obteno.io.architecture.expense.add;

public abstract class ExpenseInputViewModelNameConstants {
  public static String viewModelClassName =
      "me.obteno.io.architecture.expense.add.ExpenseInputViewModel";
}
