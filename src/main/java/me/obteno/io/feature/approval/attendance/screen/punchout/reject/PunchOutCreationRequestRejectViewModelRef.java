package me.obteno.io.feature.approval.attendance.screen.punchout.reject;

/**
 * Duplicates the Name class string; both must change together.
 */
public abstract class PunchOutCreationRequestRejectViewModelRef {
  /**
   * Fully qualified class name of the ViewModel.
   */
  public static String VIEW_MODEL_CLASS = "me.obteno.io.feature.approval.attendance.screen.punchout.reject.PunchOutCreationRequestRejectViewModel";
}
