/*
 * Holds the same undo reason view model class name in a separate mutable static string.
 */
package me.obteno.io.architecture.staff.task.undo;

public abstract class TaskUndoReasonViewModelRef {

 public static String viewModelClassRef = "me.obteno.io.architecture.staff.task.undo.TaskUndoReasonViewModel";
}
