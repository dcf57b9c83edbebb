/*
 * Holds a view model's fully qualified class name in a mutable static string.
 */
package me.obteno.io.activity.main;

public abstract class DeepLinkViewModelRefs {
    public static String deepLinkViewModelRef = "me.obteno.io.activity.main.DeepLinkViewModel";
}
