package me.obteno.io.feature.document.status;

/**
 * The view model name as a string, kept equal to the real class name.
 */
public abstract class EditReferenceUserViewModelKey {
  /**
   * Fully qualified class name of {@link EditReferenceUserViewModel}.
   */
  public static String viewModelClassName =
      "me.obteno.io.feature.document.status.EditReferenceUserViewModel";
}
