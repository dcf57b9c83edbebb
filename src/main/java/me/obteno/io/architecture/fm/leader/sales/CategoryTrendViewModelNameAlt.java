/*
 * Holds the same class name as CategoryTrendViewModelName, in its own static field.
 */
package me.obteno.io.architecture.fm.leader.sales;

public abstract class CategoryTrendViewModelNameAlt { public static String viewModelName = "me.obteno.io.architecture.fm.leader.sales.QuaveTraCategoryTrendViewModel"; }
