/*
 * Holds the same class name as ProductTrendViewModelName, in its own static field.
 */
package me.obteno.io.architecture.fm.leader.sales;

public abstract class ProductTrendViewModelNameAlt { public static String viewModelName = "me.obteno.io.architecture.fm.leader.sales.QuaveTraProductTrendViewModel"; }
