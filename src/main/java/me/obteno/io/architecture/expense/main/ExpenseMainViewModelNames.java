package me.obteno.io.architecture.expense.main;

/**
 * Holds the view model class name for the main expense screen as a string.
 */
public abstract class ExpenseMainViewModelNames {
    // Fully qualified name of the view model class.
    public static String viewModelClassName = "me.obteno.io.architecture.expense.main.ExpenseMainViewModel";
}
