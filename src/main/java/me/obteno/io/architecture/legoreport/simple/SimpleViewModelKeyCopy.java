/*
 * Holds the same LGRSimpleViewModel class name in its own separate static field.
 */
package me.obteno.io.architecture.legoreport.simple;

public abstract class SimpleViewModelKeyCopy {
    public static String viewModelClassName = "me.obteno.io.architecture.legoreport.simple.LGRSimpleViewModel";
}
