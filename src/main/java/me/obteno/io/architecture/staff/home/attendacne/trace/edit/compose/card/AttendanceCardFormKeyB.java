package me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.card;

/**
 * Same value as AttendanceCardFormKeyA.
 */
public abstract class AttendanceCardFormKeyB {
    // Fully qualified view model class name used as a lookup key.
    public static String viewModelClassName = "me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.card.Q";
}
