/*
 * Flag holder: isEnabled returns true on every call, with no conditions.
 */
package me.obteno.io.architecture.account.signup;

public abstract class JoinValidNumberFeatureFlags {

    public static boolean isEnabled() {
        return true;
    }

}
