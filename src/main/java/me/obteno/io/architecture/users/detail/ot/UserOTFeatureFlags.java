/*
 * Reports the OT detail feature as on, since isEnabled always returns true.
 */
package me.obteno.io.architecture.users.detail.ot;

public abstract class UserOTFeatureFlags {

    public static boolean isEnabled() { return true; }
}
