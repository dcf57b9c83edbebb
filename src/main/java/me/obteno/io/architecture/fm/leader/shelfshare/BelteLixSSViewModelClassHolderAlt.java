/*
 * A second mutable static holding the same view model class name as
 * BelteLixSSViewModelClassHolder.
 */
package me.obteno.io.architecture.fm.leader.shelfshare;

public abstract class BelteLixSSViewModelClassHolderAlt {
    public static String viewModelClassNameAlt = "me.obteno.io.architecture.fm.leader.shelfshare.BelteLixSSViewModel";
}
