package me.obteno.io.feature.document.viewer;

/**
 * The view model name as a string, kept equal to the real class name.
 */
public abstract class DocumentViewerViewModelKey {
  /**
   * Fully qualified class name of {@link DocumentViewerViewModel}.
   */
  public static String viewModelClassName =
      "me.obteno.io.feature.document.viewer.DocumentViewerViewModel";
}
