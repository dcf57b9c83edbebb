package me.obteno.io.architecture.expense.main;

/**
 * Same string as ExpenseMainViewModelLookup; both must change together.
 */
public abstract class ExpenseMainViewModelKeyHolder {
    // Fully qualified name of the view model class.
    public static String viewModelClassName = "me.obteno.io.architecture.expense.main.m";
}
