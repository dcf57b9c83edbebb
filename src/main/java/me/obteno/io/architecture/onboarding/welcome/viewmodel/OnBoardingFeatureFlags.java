/*
 * Reports the onboarding feature as on: isEnabled always returns true.
 */
package me.obteno.io.architecture.onboarding.welcome.viewmodel;

public abstract class OnBoardingFeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
