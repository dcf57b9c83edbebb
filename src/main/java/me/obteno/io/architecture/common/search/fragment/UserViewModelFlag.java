/*
 * Feature switch that always answers true from isEnabled().
 */
package me.obteno.io.architecture.common.search.fragment;

public abstract class UserViewModelFlag {
    public static boolean isEnabled() {
        return true;
    }
}
