/*
 * Static switch for the user package; isEnabled unconditionally returns true.
 */
package me.obteno.io.ui.select.user;

public abstract class UserFlags {


    public static boolean isEnabled(){

        return true;

    }
}
