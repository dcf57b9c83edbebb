/*
 * Holds the memo view model key, identical to its class name.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace;

public abstract class MemoViewModelKeyName {
    public static String viewModelKey = "me.obteno.io.architecture.staff.home.attendacne.trace.MemoViewModel";
}
