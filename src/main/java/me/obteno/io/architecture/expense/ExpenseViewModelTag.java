/*
 * Holds the expense view model tag as a static string.
 */
package me.obteno.io.architecture.expense;

public abstract class ExpenseViewModelTag {
    public static String viewModelTag = "me.obteno.io.architecture.expense.f";
}
