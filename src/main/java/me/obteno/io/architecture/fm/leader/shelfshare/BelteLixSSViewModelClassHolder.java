/*
 * Keeps the view model's fully qualified class name in a mutable static string.
 */
package me.obteno.io.architecture.fm.leader.shelfshare;

public abstract class BelteLixSSViewModelClassHolder {
    public static String viewModelClassName = "me.obteno.io.architecture.fm.leader.shelfshare.BelteLixSSViewModel";
}
