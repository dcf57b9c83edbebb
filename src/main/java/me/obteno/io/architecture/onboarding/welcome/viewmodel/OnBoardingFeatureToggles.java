/*
 * Reports the onboarding toggle as on: isEnabled always returns true.
 */
package me.obteno.io.architecture.onboarding.welcome.viewmodel;

public abstract class OnBoardingFeatureToggles {

    public static boolean isEnabled() {
        return true;
    }
}
