package me.obteno.io.feature.document.list;

/**
 * The view model name as a string, kept equal to the real class name.
 */
public abstract class DocumentSearchStaffViewModelKey {
    /**
     * Fully qualified class name of {@link DocumentSearchStaffViewModel}.
     */
    public static String viewModelClassName = "me.obteno.io.feature.document.list.DocumentSearchStaffViewModel";
}
