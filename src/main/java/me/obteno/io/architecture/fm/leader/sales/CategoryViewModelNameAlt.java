/*
 * Holds the same class name as CategoryViewModelName, in its own static field.
 */
package me.obteno.io.architecture.fm.leader.sales;

public abstract class CategoryViewModelNameAlt { public static String viewModelName = "me.obteno.io.architecture.fm.leader.sales.QuaveTraCategoryViewModel"; }
