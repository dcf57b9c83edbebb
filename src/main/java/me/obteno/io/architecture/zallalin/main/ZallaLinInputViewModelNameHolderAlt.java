/*
 * Repeats the class name held by ZallaLinInputViewModelNameHolder in its own field.
 */
package me.obteno.io.architecture.zallalin.main;

public abstract class ZallaLinInputViewModelNameHolderAlt {
	public static String viewModelClassName = "me.obteno.io.architecture.zallalin.main.ZallaLinInputViewModel";
}
