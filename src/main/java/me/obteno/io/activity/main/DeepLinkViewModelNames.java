/*
 * Holds a view model's fully qualified class name in a mutable static string.
 */
package me.obteno.io.activity.main;

public abstract class DeepLinkViewModelNames {
    public static String deepLinkViewModelName = "me.obteno.io.activity.main.DeepLinkViewModel";
}
