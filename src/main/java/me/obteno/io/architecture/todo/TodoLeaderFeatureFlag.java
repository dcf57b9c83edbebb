/*
 * Reports a flag whose isEnabled() always returns true.
 */
package me.obteno.io.architecture.todo;

public abstract class TodoLeaderFeatureFlag {
    public static boolean isEnabled() {
        return true;
    }
}
