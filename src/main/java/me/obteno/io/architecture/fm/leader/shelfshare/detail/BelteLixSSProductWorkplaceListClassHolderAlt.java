/*
 * A second mutable static holding the same product workplace list view model class name as the
 * non-Alt holder.
 */
package me.obteno.io.architecture.fm.leader.shelfshare.detail;

public abstract class BelteLixSSProductWorkplaceListClassHolderAlt {
    public static String productWorkplaceListViewModelClassNameAlt = "me.obteno.io.architecture.fm.leader.shelfshare.detail.BelteLixSSProductWorkplaceListViewModel";
}
