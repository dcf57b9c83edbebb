/*
 * Holds one fully qualified class-name string in a mutable static field. The value is the same as
 * the one in AttendanceDetailClassNames.
 */
package me.obteno.io.architecture.attendance.detail;

public abstract class AttendanceDetailClassNameKeys {
    public static String className="me.obteno.io.architecture.attendance.detail.d";
}
