package me.obteno.io.architecture.staff.home.attendacne.trace.compose.component;

/**
 * Duplicates HistoryCardViewModelKeyA's class name, and the two strings must stay identical.
 */
public abstract class HistoryCardViewModelKeyB {
    // Fully qualified view model class name used as a lookup key.
    public static String viewModelClassName = "me.obteno.io.architecture.staff.home.attendacne.trace.compose.component.HistoryCardContentViewModel";
}
