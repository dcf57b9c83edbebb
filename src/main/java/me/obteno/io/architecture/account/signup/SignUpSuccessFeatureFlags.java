/*
 * Flag holder whose isEnabled returns true on every call, unconditionally.
 */
package me.obteno.io.architecture.account.signup;

public abstract class SignUpSuccessFeatureFlags {

    public static boolean isEnabled() {
        return true;
    }

}
