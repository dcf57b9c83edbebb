/*
 * Holds the sub-screen view model's fully qualified class name in a mutable static field, matching
 * AttendanceSubClassNames.
 */
package me.obteno.io.architecture.attendance.sub;

public abstract class AttendanceSubClassNameKeys {
    public static String viewModelClassName="me.obteno.io.architecture.attendance.sub.AttendanceSubViewModel";
}
