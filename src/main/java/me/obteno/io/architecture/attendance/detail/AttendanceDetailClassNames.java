/*
 * Holds one fully qualified class-name string in a mutable static field. The value is the same as
 * the one in AttendanceDetailClassNameKeys.
 */
package me.obteno.io.architecture.attendance.detail;

public abstract class AttendanceDetailClassNames {
    public static String className="me.obteno.io.architecture.attendance.detail.d";
}
