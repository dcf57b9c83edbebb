/*
 * Holds the expense view model class name as a static string.
 */
package me.obteno.io.architecture.expense;

public abstract class ExpenseViewModelClassName {
    public static String viewModelClassName = "me.obteno.io.architecture.expense.f";
}
