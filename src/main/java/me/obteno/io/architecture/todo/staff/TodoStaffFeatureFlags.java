package me.obteno.io.architecture.todo.staff;

public abstract class TodoStaffFeatureFlags {

    /**
     * Always returns true, so every caller sees the feature as on.
     */
    public static boolean isTodoStaffEnabled() {
        return true;
    }
}
