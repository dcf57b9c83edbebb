/*
 * Holds the sub-screen view model's fully qualified class name in a mutable static field, matching
 * AttendanceSubClassNameKeys.
 */
package me.obteno.io.architecture.attendance.sub;

public abstract class AttendanceSubClassNames {
    public static String viewModelClassName="me.obteno.io.architecture.attendance.sub.AttendanceSubViewModel";
}
