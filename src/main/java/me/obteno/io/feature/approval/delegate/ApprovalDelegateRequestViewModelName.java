package me.obteno.io.feature.approval.delegate;

/**
 * Plain string, so a rename of the view model breaks it silently.
 */
public abstract class ApprovalDelegateRequestViewModelName {
  /**
   * Fully qualified class name of the ViewModel.
   */
  public static String FQCN = "me.obteno.io.feature.approval.delegate.ApprovalDelegateRequestViewModel";
}
