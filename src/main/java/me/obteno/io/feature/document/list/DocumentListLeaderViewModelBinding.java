package me.obteno.io.feature.document.list;

/**
 * Has to hold the same string as DocumentListLeaderViewModelKey after a rename.
 */
public abstract class DocumentListLeaderViewModelBinding {
    /**
     * Fully qualified class name of {@link DocumentListLeaderViewModel}.
     */
    public static String viewModelClassName = "me.obteno.io.feature.document.list.DocumentListLeaderViewModel";
}
