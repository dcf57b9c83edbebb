package me.obteno.io.feature.document.status;

/**
 * Has to hold the same string as DocumentStatusViewModelKey after a rename.
 */
public abstract class DocumentStatusViewModelBinding {
  /**
   * Fully qualified class name of {@link DocumentStatusViewModel}.
   */
  public static String viewModelClassName = "me.obteno.io.feature.document.status.DocumentStatusViewModel";
}
