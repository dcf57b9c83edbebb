package me.obteno.io.feature.approval.delegate;

/**
 * Duplicates the Name class string; change both together.
 */
public abstract class ApprovalDelegateRequestViewModelRef {
  /**
   * Fully qualified class name of the ViewModel.
   */
  public static String VIEW_MODEL_CLASS = "me.obteno.io.feature.approval.delegate.ApprovalDelegateRequestViewModel";
}
