package me.obteno.io.architecture.onboarding.welcome.viewmodel;

public abstract class WelcomeViewModelTagHolder {

    // Fully qualified class name of the view model.
    public static String className = "me.obteno.io.architecture.onboarding.welcome.viewmodel.a";
}
