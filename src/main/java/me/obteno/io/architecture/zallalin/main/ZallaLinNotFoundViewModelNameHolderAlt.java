/*
 * Repeats the class name held by ZallaLinNotFoundViewModelNameHolder in its own field.
 */
package me.obteno.io.architecture.zallalin.main;

public abstract class ZallaLinNotFoundViewModelNameHolderAlt {
	public static String viewModelClassName = "me.obteno.io.architecture.zallalin.main.ZallaLinNotFoundViewModel";
}
