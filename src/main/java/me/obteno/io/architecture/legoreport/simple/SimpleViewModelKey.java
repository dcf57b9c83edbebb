/*
 * Holds the fully qualified class name of LGRSimpleViewModel as a mutable static string.
 */
package me.obteno.io.architecture.legoreport.simple;

public abstract class SimpleViewModelKey {
    public static String viewModelClassName = "me.obteno.io.architecture.legoreport.simple.LGRSimpleViewModel";
}
