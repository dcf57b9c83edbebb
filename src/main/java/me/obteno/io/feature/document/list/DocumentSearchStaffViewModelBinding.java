package me.obteno.io.feature.document.list;

/**
 * Has to hold the same string as DocumentSearchStaffViewModelKey after a rename.
 */
public abstract class DocumentSearchStaffViewModelBinding {
    /**
     * Fully qualified class name of {@link DocumentSearchStaffViewModel}.
     */
    public static String viewModelClassName = "me.obteno.io.feature.document.list.DocumentSearchStaffViewModel";
}
