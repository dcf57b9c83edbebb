package me.obteno.io.feature.document.list;

/**
 * Feature toggle with no condition, so the staff list is always on.
 */
public abstract class DocumentListStaffFeature {
    /**
     * Always returns {@code true}.
     *
     * @return {@code true}
     */
    public static boolean isEnabled() {
        return true;
    }
}
