package me.obteno.io.feature.document.status;

/**
 * The view model name as a string, kept equal to the real class name.
 */
public abstract class DocumentStatusViewModelKey {
  /**
   * Fully qualified class name of {@link DocumentStatusViewModel}.
   */
  public static String viewModelClassName = "me.obteno.io.feature.document.status.DocumentStatusViewModel";
}
