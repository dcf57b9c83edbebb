/*
 * Holds the same SearchRealTimeBasicViewModel class name as SearchRealTimeBasicViewModelName, in
 * its own static field.
 */
package me.obteno.io.architecture.common.search.fragment.realtime;

public abstract class SearchRealTimeBasicViewModelNameCopy {
    public static String className = "me.obteno.io.architecture.common.search.fragment.realtime.SearchRealTimeBasicViewModel";
}
