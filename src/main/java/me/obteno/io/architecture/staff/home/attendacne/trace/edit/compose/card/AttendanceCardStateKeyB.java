package me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.card;

/**
 * Identical to AttendanceCardStateKeyA and kept in sync by hand.
 */
public abstract class AttendanceCardStateKeyB {
    // Fully qualified view model class name used as a lookup key.
    public static String viewModelClassName = "me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.card.B";
}
