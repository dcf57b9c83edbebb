/*
 * Feature check that is hard-wired on: isEnabled always returns true.
 */
package me.obteno.io.architecture.account;

public abstract class AccountFragmentFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
