package me.obteno.io.architecture.staff.home.attendacne.trace.edit;

/**
 * Same class name as AttendanceTraceEditViewModelKeyA, kept in step by hand.
 */
public abstract class AttendanceTraceEditViewModelKeyB {
    // Fully qualified view model class name used as a lookup key.
    public static String viewModelClassName = "me.obteno.io.architecture.staff.home.attendacne.trace.edit.AttendanceTraceEditViewModel";
}
