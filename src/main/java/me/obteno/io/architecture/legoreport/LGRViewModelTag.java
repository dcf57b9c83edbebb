/*
 * Holds the same LGRViewModel class name string as LGRViewModelName, kept separately.
 */
package me.obteno.io.architecture.legoreport;

public abstract class LGRViewModelTag {

    public static String viewModelClassName = "me.obteno.io.architecture.legoreport.LGRViewModel";
}
