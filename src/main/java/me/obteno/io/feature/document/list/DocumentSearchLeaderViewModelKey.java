package me.obteno.io.feature.document.list;

/**
 * The view model name as a string, kept equal to the real class name.
 */
public abstract class DocumentSearchLeaderViewModelKey {
    /**
     * Fully qualified class name of {@link DocumentSearchLeaderViewModel}.
     */
    public static String viewModelClassName = "me.obteno.io.feature.document.list.DocumentSearchLeaderViewModel";
}
