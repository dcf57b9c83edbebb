/*
 * Holds the same class name as ProductViewModelName, in its own static field.
 */
package me.obteno.io.architecture.fm.leader.sales;

public abstract class ProductViewModelNameAlt { public static String viewModelName = "me.obteno.io.architecture.fm.leader.sales.QuaveTraProductViewModel"; }
