package me.obteno.io.architecture.staff.home.attendacne.trace.edit;

/**
 * Must match AttendanceTraceEditViewModelKeyB exactly, and a rename of the view model needs both
 * strings updated.
 */
public abstract class AttendanceTraceEditViewModelKeyA {
    // Fully qualified view model class name used as a lookup key.
    public static String viewModelClassName = "me.obteno.io.architecture.staff.home.attendacne.trace.edit.AttendanceTraceEditViewModel";
}
