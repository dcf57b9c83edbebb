/*
 * Holds the same staff task view model class name in a separate mutable static string.
 */
package me.obteno.io.architecture.staff.task;

public abstract class StaffTaskViewModelRef {

 public static String viewModelClassRef = "me.obteno.io.architecture.staff.task.StaffTaskViewModel";
}
