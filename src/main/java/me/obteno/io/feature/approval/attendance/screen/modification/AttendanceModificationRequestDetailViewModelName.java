package me.obteno.io.feature.approval.attendance.screen.modification;

/**
 * The name is a plain string, so renaming or moving the view model breaks it silently.
 */
public abstract class AttendanceModificationRequestDetailViewModelName {
  /**
   * Fully qualified class name of the ViewModel.
   */
  public static String FQCN = "me.obteno.io.feature.approval.attendance.screen.modification.AttendanceModificationRequestDetailViewModel";
}
