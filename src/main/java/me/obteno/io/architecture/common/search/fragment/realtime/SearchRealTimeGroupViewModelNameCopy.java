/*
 * Holds the same SearchRealTimeGroupViewModel class name as SearchRealTimeGroupViewModelName, in
 * its own static field.
 */
package me.obteno.io.architecture.common.search.fragment.realtime;

public abstract class SearchRealTimeGroupViewModelNameCopy {
    public static String className = "me.obteno.io.architecture.common.search.fragment.realtime.SearchRealTimeGroupViewModel";
}
