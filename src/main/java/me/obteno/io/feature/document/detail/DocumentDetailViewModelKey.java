package me.obteno.io.feature.document.detail;

/**
 * The view model name as a string, kept equal to the real class name.
 */
public abstract class DocumentDetailViewModelKey {
  /**
   * Fully qualified class name of {@link DocumentDetailViewModel}.
   */
  public static String viewModelClassName = "me.obteno.io.feature.document.detail.DocumentDetailViewModel";
}
