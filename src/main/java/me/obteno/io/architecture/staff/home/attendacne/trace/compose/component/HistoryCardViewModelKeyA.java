package me.obteno.io.architecture.staff.home.attendacne.trace.compose.component;

/**
 * Holds the same class name as HistoryCardViewModelKeyB, and both must change together if the view
 * model moves.
 */
public abstract class HistoryCardViewModelKeyA {
    // Fully qualified view model class name used as a lookup key.
    public static String viewModelClassName = "me.obteno.io.architecture.staff.home.attendacne.trace.compose.component.HistoryCardContentViewModel";
}
