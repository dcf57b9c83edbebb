/*
 * Holds that same qualified IOAttachViewModel class name in its own mutable static field.
 */
package me.obteno.io.custom.view;

public abstract class AttachViewModelClassRef {
    public static String className = "me.obteno.io.custom.view.IOAttachViewModel";
}
