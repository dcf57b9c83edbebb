/*
 * Holds the same LGRGroupSelectViewModel class name in its own, separate mutable static field.
 */
package me.obteno.io.architecture.legoreport.select.group;

public abstract class GroupSelectViewModelKeyCopy {
    public static String viewModelClassName = "me.obteno.io.architecture.legoreport.select.group.LGRGroupSelectViewModel";
}
