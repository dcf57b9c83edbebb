/*
 * Flag holder: isEnabled always returns true, with no conditions checked.
 */
package me.obteno.io.architecture.account.signup;

public abstract class SignUpAuthFeatureFlags {

    public static boolean isEnabled() {
        return true;
    }

}
