package me.obteno.io.feature.approval.attendance.screen.punchout;

/**
 * Duplicates the Name class string; both must change together.
 */
public abstract class PunchOutCreationRequestDetailViewModelRef {
  /**
   * Fully qualified class name of the ViewModel.
   */
  public static String VIEW_MODEL_CLASS = "me.obteno.io.feature.approval.attendance.screen.punchout.PunchOutCreationRequestDetailViewModel";
}
