/*
 * Holds the staff task view model's fully qualified class name as a mutable static string.
 */
package me.obteno.io.architecture.staff.task;

public abstract class StaffTaskViewModelName {

 public static String viewModelClassName = "me.obteno.io.architecture.staff.task.StaffTaskViewModel";
}
