package me.obteno.io.feature.document.status;

/**
 * Feature toggle with no condition, so reference user editing is always on.
 */
public abstract class EditReferenceUserFeature {
  /**
   * Always returns {@code true}.
   *
   * @return {@code true}
   */
  public static boolean isEnabled() {
    return true;
  }
}
