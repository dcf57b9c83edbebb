package me.obteno.io.feature.document.list;

/**
 * Has to hold the same string as DocumentSearchLeaderViewModelKey after a rename.
 */
public abstract class DocumentSearchLeaderViewModelBinding {
    /**
     * Fully qualified class name of {@link DocumentSearchLeaderViewModel}.
     */
    public static String viewModelClassName = "me.obteno.io.feature.document.list.DocumentSearchLeaderViewModel";
}
