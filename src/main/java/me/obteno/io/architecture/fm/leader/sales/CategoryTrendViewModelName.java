/*
 * Exposes the fully qualified name of QuaveTraCategoryTrendViewModel as a static string.
 */
package me.obteno.io.architecture.fm.leader.sales;

public abstract class CategoryTrendViewModelName { public static String viewModelName = "me.obteno.io.architecture.fm.leader.sales.QuaveTraCategoryTrendViewModel"; }
