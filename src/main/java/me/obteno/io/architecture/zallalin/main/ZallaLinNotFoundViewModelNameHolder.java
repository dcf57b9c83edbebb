/*
 * Holds a fully qualified class name in a non-final, writable static field.
 */
package me.obteno.io.architecture.zallalin.main;

public abstract class ZallaLinNotFoundViewModelNameHolder {
	public static String viewModelClassName = "me.obteno.io.architecture.zallalin.main.ZallaLinNotFoundViewModel";
}
