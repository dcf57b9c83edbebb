/*
 * Flag holder whose isEnabled returns true on every call, unconditionally.
 */
package me.obteno.io.architecture.account.signin;

public abstract class LoginFeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
