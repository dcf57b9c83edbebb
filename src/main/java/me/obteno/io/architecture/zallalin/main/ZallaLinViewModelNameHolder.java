package me.obteno.io.architecture.zallalin.main;

/**
 * Holds the view model's fully qualified name as a plain string, so a rename is not caught at
 * compile time.
 */
public abstract class ZallaLinViewModelNameHolder {
	public static String viewModelClassName = "me.obteno.io.architecture.zallalin.main.ZallaLinViewModel";
}
