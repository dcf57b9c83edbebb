package me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.card.component;

/**
 * Must match WorkplaceFormViewModelKeyB, and both change if WorkplaceFormViewModel moves.
 */
public abstract class WorkplaceFormViewModelKeyA {
    // Fully qualified view model class name used as a lookup key.
    public static String viewModelClassName = "me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.card.component.WorkplaceFormViewModel";
}
