/*
 * Static switch whose isEnabled always returns true.
 */
package me.obteno.io.ui.select;

public abstract class SelectFlags {


    public static boolean isEnabled(){

        return true;

    }
}
