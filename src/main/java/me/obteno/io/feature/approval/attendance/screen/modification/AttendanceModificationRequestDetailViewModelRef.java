package me.obteno.io.feature.approval.attendance.screen.modification;

/**
 * Duplicates the Name class string; both must change together.
 */
public abstract class AttendanceModificationRequestDetailViewModelRef {
  /**
   * Fully qualified class name of the ViewModel.
   */
  public static String VIEW_MODEL_CLASS = "me.obteno.io.feature.approval.attendance.screen.modification.AttendanceModificationRequestDetailViewModel";
}
