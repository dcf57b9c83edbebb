/*
 * Feature switch whose isEnabled() always returns true.
 */
package me.obteno.io.architecture.common.search.fragment;

public abstract class GradeViewModelFlag {
    public static boolean isEnabled() {
        return true;
    }
}
