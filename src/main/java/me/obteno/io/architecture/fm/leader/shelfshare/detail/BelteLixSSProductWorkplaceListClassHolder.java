/*
 * Keeps the product workplace list view model's fully qualified class name in a mutable static
 * string.
 */
package me.obteno.io.architecture.fm.leader.shelfshare.detail;

public abstract class BelteLixSSProductWorkplaceListClassHolder {
    public static String productWorkplaceListViewModelClassName = "me.obteno.io.architecture.fm.leader.shelfshare.detail.BelteLixSSProductWorkplaceListViewModel";
}
