/*
 * Holds the fully qualified class name of LGRGroupSelectViewModel as a mutable static string.
 */
package me.obteno.io.architecture.legoreport.select.group;

public abstract class GroupSelectViewModelKey {
    public static String viewModelClassName = "me.obteno.io.architecture.legoreport.select.group.LGRGroupSelectViewModel";
}
