/*
 * Holds the fully qualified SearchRealTimeGroupViewModel class name in a mutable static field.
 */
package me.obteno.io.architecture.common.search.fragment.realtime;

public abstract class SearchRealTimeGroupViewModelName {
    public static String className = "me.obteno.io.architecture.common.search.fragment.realtime.SearchRealTimeGroupViewModel";
}
