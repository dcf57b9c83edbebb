/*
 * Reports the profile detail feature as on, since isEnabled always returns true.
 */
package me.obteno.io.architecture.users.detail.profile;

public abstract class UserProfileFeatureFlags {

    public static boolean isEnabled() { return true; }
}
