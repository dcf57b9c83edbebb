package me.obteno.io.architecture.expense.main;

/**
 * Holds the history view model's class name as a string.
 */
public abstract class ExpenseHistoryViewModelNames {
    // Fully qualified name of the view model class.
    public static String viewModelClassName = "me.obteno.io.architecture.expense.main.ExpenseHistoryViewModel";
}
