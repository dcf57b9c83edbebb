package me.obteno.io.feature.document.history;

/**
 * Feature toggle with no condition, so document history is always on.
 */
public abstract class DocumentHistoryFeature {
    /**
     * Always returns {@code true}.
     *
     * @return {@code true}
     */
    public static boolean isEnabled() {
        return true;
    }
}
