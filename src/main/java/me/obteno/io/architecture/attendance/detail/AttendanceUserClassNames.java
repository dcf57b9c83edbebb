/*
 * Holds the view model's fully qualified class name in a mutable static field, the same value as
 * in AttendanceUserClassNameKeys.
 */
package me.obteno.io.architecture.attendance.detail;

public abstract class AttendanceUserClassNames{
    public static String viewModelClassName="me.obteno.io.architecture.attendance.detail.AttendanceUserViewModel";
}
