package me.obteno.io.feature.document.status;

/**
 * Has to hold the same string as EditReferenceUserViewModelKey after a rename.
 */
public abstract class EditReferenceUserViewModelBinding {
  /**
   * Fully qualified class name of {@link EditReferenceUserViewModel}.
   */
  public static String viewModelClassName =
      "me.obteno.io.feature.document.status.EditReferenceUserViewModel";
}
