/*
 * A second mutable static with the same class name as BelteLixSSDetailClassHolder.
 */
package me.obteno.io.architecture.fm.leader.shelfshare.detail;

public abstract class BelteLixSSDetailClassHolderAlt {
    public static String detailClassNameAlt = "me.obteno.io.architecture.fm.leader.shelfshare.detail.l";
}
