package me.obteno.io.architecture.expense.main;

/**
 * Same class name as ExpenseMainViewModelNames; both strings must change together.
 */
public abstract class ExpenseMainViewModelRefs {
    // Fully qualified name of the view model class.
    public static String viewModelClassName = "me.obteno.io.architecture.expense.main.ExpenseMainViewModel";
}
