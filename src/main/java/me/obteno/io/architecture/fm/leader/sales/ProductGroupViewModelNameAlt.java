/*
 * Holds the same class name as ProductGroupViewModelName, in its own static field.
 */
package me.obteno.io.architecture.fm.leader.sales;

public abstract class ProductGroupViewModelNameAlt { public static String viewModelName = "me.obteno.io.architecture.fm.leader.sales.QuaveTraProductGroupViewModel"; }
