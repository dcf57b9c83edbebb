/*
 * Holds the fully qualified attendance trace view model class name string.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace;

public abstract class AttendanceTraceViewModelClassName {
    public static String viewModelClassName = "me.obteno.io.architecture.staff.home.attendacne.trace.AttendanceTraceViewModel";
}
