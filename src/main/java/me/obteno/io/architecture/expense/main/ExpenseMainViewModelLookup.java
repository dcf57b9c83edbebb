package me.obteno.io.architecture.expense.main;

/**
 * Holds a view model class name as a string.
 */
public abstract class ExpenseMainViewModelLookup {
    // Fully qualified name of the view model class.
    public static String viewModelClassName = "me.obteno.io.architecture.expense.main.m";
}
