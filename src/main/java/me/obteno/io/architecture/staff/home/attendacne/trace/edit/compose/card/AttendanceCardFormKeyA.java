package me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.card;

/**
 * Names class Q and must equal AttendanceCardFormKeyB.
 */
public abstract class AttendanceCardFormKeyA {
    // Fully qualified view model class name used as a lookup key.
    public static String viewModelClassName = "me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.card.Q";
}
