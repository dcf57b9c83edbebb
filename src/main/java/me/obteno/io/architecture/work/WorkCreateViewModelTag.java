package me.obteno.io.architecture.work;

/**
 * Holds the fully qualified name of WorkCreateViewModel.
 */
public abstract class WorkCreateViewModelTag {
    /**
     * Must match the fully qualified name of WorkCreateViewModel exactly, like the copy in
     * WorkCreateViewModelNames.
     */
    public static String viewModelClassName = "me.obteno.io.architecture.work.WorkCreateViewModel";
}
