package me.obteno.io.architecture.expense.main;

/**
 * Same class name as ExpenseHistoryViewModelNames; both must change together.
 */
public abstract class ExpenseHistoryViewModelKeys {
    // Fully qualified name of the view model class.
    public static String viewModelClassName = "me.obteno.io.architecture.expense.main.ExpenseHistoryViewModel";
}
