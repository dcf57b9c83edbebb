/*
 * Feature switch hard-wired so that isEnabled() returns true.
 */
package me.obteno.io.architecture.common.search.fragment;

public abstract class PlaceViewModelFlag {
    public static boolean isEnabled() {
        return true;
    }
}
