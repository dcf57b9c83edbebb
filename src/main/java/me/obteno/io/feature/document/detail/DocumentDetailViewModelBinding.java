package me.obteno.io.feature.document.detail;

/**
 * Has to hold the same string as DocumentDetailViewModelKey after a rename.
 */
public abstract class DocumentDetailViewModelBinding {
  /**
   * Fully qualified class name of {@link DocumentDetailViewModel}.
   */
  public static String viewModelClassName = "me.obteno.io.feature.document.detail.DocumentDetailViewModel";
}
