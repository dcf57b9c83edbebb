/*
 * Feature switch that is fixed to report enabled.
 */
package me.obteno.io.architecture.common.search.fragment;

public abstract class CustomViewModelFlag {
    public static boolean isEnabled() {
        return true;
    }
}
