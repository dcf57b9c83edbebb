package me.obteno.io.feature.document.history;

/**
 * Has to hold the same string as DocumentHistoryViewModelKey after a rename.
 */
public abstract class DocumentHistoryViewModelBinding {
    /**
     * Fully qualified class name of {@link DocumentHistoryViewModel}.
     */
    public static String viewModelClassName = "me.obteno.io.feature.document.history.DocumentHistoryViewModel";
}
