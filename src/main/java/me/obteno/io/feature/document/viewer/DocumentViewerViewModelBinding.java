package me.obteno.io.feature.document.viewer;

/**
 * Has to hold the same string as DocumentViewerViewModelKey after a rename.
 */
public abstract class DocumentViewerViewModelBinding {
  /**
   * Fully qualified class name of {@link DocumentViewerViewModel}.
   */
  public static String viewModelClassName =
      "me.obteno.io.feature.document.viewer.DocumentViewerViewModel";
}
