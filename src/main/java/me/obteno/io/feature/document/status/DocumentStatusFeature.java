package me.obteno.io.feature.document.status;

/**
 * Feature toggle with no condition, so document status is always on.
 */
public abstract class DocumentStatusFeature {
  /**
   * Always returns {@code true}.
   *
   * @return {@code true}
   */
  public static boolean isEnabled() {
    return true;
  }
}
