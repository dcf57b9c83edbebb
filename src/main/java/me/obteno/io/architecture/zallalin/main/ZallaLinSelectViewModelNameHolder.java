/*
 * Holds a class name string in a non-final, writable static field.
 */
package me.obteno.io.architecture.zallalin.main;

public abstract class ZallaLinSelectViewModelNameHolder {
	public static String selectViewModelClassName = "me.obteno.io.architecture.zallalin.main.j0";
}
