/*
 * Static, reassignable string holding a view model's fully qualified class name.
 */
package me.obteno.io.architecture.common.search.fragment;

public abstract class PlaceViewModelNameB {
    public static String viewModelName = "me.obteno.io.architecture.common.search.fragment.SearchPlaceViewModel";
}
