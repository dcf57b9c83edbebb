/*
 * Reports a feature switch that is hard-wired on: isEnabled always returns true.
 */
package me.obteno.io.architecture.c2e.main;

public abstract class C2EMainFlags {

    public static boolean isEnabled() {
        return true;
    }
}
