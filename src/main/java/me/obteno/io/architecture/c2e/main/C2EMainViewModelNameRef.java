package me.obteno.io.architecture.c2e.main;

public abstract class C2EMainViewModelNameRef {
    // Fully qualified class name of the view model, used as its lookup key
    public static String viewModelClassName = "me.obteno.io.architecture.c2e.main.C2EMainViewModel";
}
