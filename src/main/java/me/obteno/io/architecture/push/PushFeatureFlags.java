/*
 * Reports push as enabled; isPushEnabled always returns true.
 */
package me.obteno.io.architecture.push;

public abstract class PushFeatureFlags {

    public static boolean isPushEnabled() {
        return true;
    }

}
