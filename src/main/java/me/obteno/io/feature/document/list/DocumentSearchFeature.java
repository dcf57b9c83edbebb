package me.obteno.io.feature.document.list;

/**
 * Feature toggle with no condition, so document search is always on.
 */
public abstract class DocumentSearchFeature {
    /**
     * Always returns {@code true}.
     *
     * @return {@code true}
     */
    public static boolean isEnabled() {
        return true;
    }
}
