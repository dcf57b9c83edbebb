package me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.card;

/**
 * Key string that names class B. It must match AttendanceCardStateKeyB.
 */
public abstract class AttendanceCardStateKeyA {
    // Fully qualified view model class name used as a lookup key.
    public static String viewModelClassName = "me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.card.B";
}
