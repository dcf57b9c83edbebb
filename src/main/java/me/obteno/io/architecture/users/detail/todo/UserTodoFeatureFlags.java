package me.obteno.io.architecture.users.detail.todo;

public abstract class UserTodoFeatureFlags {

    /**
     * Always true; the feature has no off switch here.
     */
    public static boolean isEnabled() { return true; }
}
