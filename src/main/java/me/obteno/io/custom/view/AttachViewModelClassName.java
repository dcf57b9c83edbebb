/*
 * Exposes the qualified IOAttachViewModel class name as a mutable static string.
 */
package me.obteno.io.custom.view;

public abstract class AttachViewModelClassName {
    public static String className = "me.obteno.io.custom.view.IOAttachViewModel";
}
