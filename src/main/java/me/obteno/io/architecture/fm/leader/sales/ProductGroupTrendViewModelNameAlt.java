/*
 * Holds the same class name as ProductGroupTrendViewModelName, in its own static field.
 */
package me.obteno.io.architecture.fm.leader.sales;

public abstract class ProductGroupTrendViewModelNameAlt { public static String viewModelName = "me.obteno.io.architecture.fm.leader.sales.QuaveTraProductGroupTrendViewModel"; }
