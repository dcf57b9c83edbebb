/*
 * Repeats the string held by ZallaLinSelectViewModelNameHolder in its own field.
 */
package me.obteno.io.architecture.zallalin.main;

public abstract class ZallaLinSelectViewModelNameHolderAlt {
	public static String selectViewModelClassName = "me.obteno.io.architecture.zallalin.main.j0";
}
