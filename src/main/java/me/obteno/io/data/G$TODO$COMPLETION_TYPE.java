package me.obteno.io.data;

/**
 * Two-state completion flag.
 */
public enum G$TODO$COMPLETION_TYPE {
    COMPLETE, INCOMPLETE
}
