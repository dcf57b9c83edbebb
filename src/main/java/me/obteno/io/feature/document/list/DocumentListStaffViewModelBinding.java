package me.obteno.io.feature.document.list;

/**
 * Has to hold the same string as DocumentListStaffViewModelKey after a rename.
 */
public abstract class DocumentListStaffViewModelBinding {
    /**
     * Fully qualified class name of {@link DocumentListStaffViewModel}.
     */
    public static String viewModelClassName = "me.obteno.io.feature.document.list.DocumentListStaffViewModel";
}
