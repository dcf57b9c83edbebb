package me.obteno.io.feature.document.viewer;

/**
 * Has to hold the same string as DocumentComponentViewerViewModelKey after a rename.
 */
public abstract class DocumentComponentViewerViewModelBinding {
  /**
   * Fully qualified class name of {@link DocumentComponentViewerViewModel}.
   */
  public static String viewModelClassName =
      "me.obteno.io.feature.document.viewer.DocumentComponentViewerViewModel";
}
