/*
 * Offers a static check that returns true on every call.
 */
package me.obteno.io.architecture.common.search.fragment.realtime;

public abstract class RealTimeUserEnabled {

    public static boolean isEnabled() {
        return true;
    }

}
