/*
 * Holds, in a mutable static string, a class name within the detail package.
 */
package me.obteno.io.architecture.fm.leader.shelfshare.detail;

public abstract class BelteLixSSDetailClassHolder {
    public static String detailClassName = "me.obteno.io.architecture.fm.leader.shelfshare.detail.l";
}
