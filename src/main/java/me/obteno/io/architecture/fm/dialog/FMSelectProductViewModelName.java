/*
 * Keeps the view model's fully qualified class name in a public, non-final static field.
 */
package me.obteno.io.architecture.fm.dialog;

public abstract class FMSelectProductViewModelName {
    public static String viewModelClassName = "me.obteno.io.architecture.fm.dialog.FMSelectProductViewModel";
}
