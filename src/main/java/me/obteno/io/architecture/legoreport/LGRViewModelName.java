/*
 * Holds the fully qualified LGRViewModel class name as a mutable static string.
 */
package me.obteno.io.architecture.legoreport;

public abstract class LGRViewModelName {

    public static String viewModelClassName = "me.obteno.io.architecture.legoreport.LGRViewModel";
}
