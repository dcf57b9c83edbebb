package me.obteno.io.architecture.zallalin.main;

/**
 * Holds the same view model name as the non-Alt holder; keep both strings equal.
 */
public abstract class ZallaLinViewModelNameHolderAlt {
	public static String viewModelClassName = "me.obteno.io.architecture.zallalin.main.ZallaLinViewModel";
}
