package me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.card.component;

/**
 * Duplicate of WorkplaceFormViewModelKeyA's string, kept identical.
 */
public abstract class WorkplaceFormViewModelKeyB {
    // Fully qualified view model class name used as a lookup key.
    public static String viewModelClassName = "me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.card.component.WorkplaceFormViewModel";
}
