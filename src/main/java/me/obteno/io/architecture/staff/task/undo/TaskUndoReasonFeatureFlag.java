/*
 * Reports the undo reason feature as enabled, because isEnabled always returns true.
 */
package me.obteno.io.architecture.staff.task.undo;

public abstract class TaskUndoReasonFeatureFlag {

 public static boolean isEnabled() {
  return true;
 }
}
