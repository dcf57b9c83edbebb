/*
 * Feature switch for the group list, whose isEnabled check always returns true.
 */
package me.obteno.io.architecture.group.list;

public abstract class GroupListFlags {

    public static boolean isEnabled() {
        return true;
    }

}
