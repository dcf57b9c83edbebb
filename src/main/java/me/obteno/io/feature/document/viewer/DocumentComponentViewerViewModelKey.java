package me.obteno.io.feature.document.viewer;

/**
 * The view model name as a string, kept equal to the real class name.
 */
public abstract class DocumentComponentViewerViewModelKey {
  /**
   * Fully qualified class name of {@link DocumentComponentViewerViewModel}.
   */
  public static String viewModelClassName =
      "me.obteno.io.feature.document.viewer.DocumentComponentViewerViewModel";
}
