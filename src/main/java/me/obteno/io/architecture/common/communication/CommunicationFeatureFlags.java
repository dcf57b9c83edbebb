/*
 * Reports the feature as enabled with no condition: isEnabled always returns true.
 */
package me.obteno.io.architecture.common.communication;

public abstract class CommunicationFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
