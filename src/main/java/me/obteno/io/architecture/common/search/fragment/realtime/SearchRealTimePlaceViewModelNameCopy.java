/*
 * Holds the same SearchRealTimePlaceViewModel class name as SearchRealTimePlaceViewModelName, in
 * its own static field.
 */
package me.obteno.io.architecture.common.search.fragment.realtime;

public abstract class SearchRealTimePlaceViewModelNameCopy {
    public static String className = "me.obteno.io.architecture.common.search.fragment.realtime.SearchRealTimePlaceViewModel";
}
