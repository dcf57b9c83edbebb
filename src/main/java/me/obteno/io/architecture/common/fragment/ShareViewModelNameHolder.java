/*
 * Holds the ShareViewModel class name in a public, mutable static string.
 */
package me.obteno.io.architecture.common.fragment;

public abstract class ShareViewModelNameHolder {

    public static String viewModelClassName = "me.obteno.io.architecture.common.fragment.ShareViewModel";
}
