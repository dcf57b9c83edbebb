/*
 * Holds the undo reason view model's fully qualified class name as a mutable static string.
 */
package me.obteno.io.architecture.staff.task.undo;

public abstract class TaskUndoReasonViewModelName {

 public static String viewModelClassName = "me.obteno.io.architecture.staff.task.undo.TaskUndoReasonViewModel";
}
