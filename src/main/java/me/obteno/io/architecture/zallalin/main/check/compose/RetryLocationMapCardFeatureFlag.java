/*
 * Reports a flag whose isEnabled() always returns true.
 */
package me.obteno.io.architecture.zallalin.main.check.compose;

public abstract class RetryLocationMapCardFeatureFlag {
    public static boolean isEnabled() {
        return true;
    }
}
