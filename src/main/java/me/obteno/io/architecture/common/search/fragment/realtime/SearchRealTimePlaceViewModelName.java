/*
 * Holds the fully qualified SearchRealTimePlaceViewModel class name in a mutable static field.
 */
package me.obteno.io.architecture.common.search.fragment.realtime;

public abstract class SearchRealTimePlaceViewModelName {
    public static String className = "me.obteno.io.architecture.common.search.fragment.realtime.SearchRealTimePlaceViewModel";
}
