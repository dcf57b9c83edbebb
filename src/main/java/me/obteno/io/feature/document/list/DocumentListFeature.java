package me.obteno.io.feature.document.list;

/**
 * Feature toggle with no condition, so the document list is always on.
 */
public abstract class DocumentListFeature {
    /**
     * Always returns {@code true}.
     *
     * @return {@code true}
     */
    public static boolean isEnabled() {
        return true;
    }
}
