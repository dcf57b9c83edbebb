package me.obteno.io.architecture.work;

/**
 * Holds the fully qualified name of WorkCreateViewModel.
 */
public abstract class WorkCreateViewModelNames {
    /**
     * Fully qualified name of WorkCreateViewModel.
     */
    public static String viewModelClassName = "me.obteno.io.architecture.work.WorkCreateViewModel";
}
