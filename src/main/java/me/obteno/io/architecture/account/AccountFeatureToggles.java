/*
 * Feature check that is hard-wired on: isEnabled always returns true.
 */
package me.obteno.io.architecture.account;

public abstract class AccountFeatureToggles {
    public static boolean isEnabled() {
        return true;
    }
}
