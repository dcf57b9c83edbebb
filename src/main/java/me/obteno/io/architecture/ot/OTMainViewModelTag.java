package me.obteno.io.architecture.ot;

public abstract class OTMainViewModelTag {

    // Fully qualified class name of the view model.
    public static String className = "me.obteno.io.architecture.ot.OTMainViewModel";
}
