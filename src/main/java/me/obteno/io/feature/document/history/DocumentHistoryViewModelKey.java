package me.obteno.io.feature.document.history;

/**
 * The view model name as a string, kept equal to the real class name.
 */
public abstract class DocumentHistoryViewModelKey {
    /**
     * Fully qualified class name of {@link DocumentHistoryViewModel}.
     */
    public static String viewModelClassName = "me.obteno.io.feature.document.history.DocumentHistoryViewModel";
}
