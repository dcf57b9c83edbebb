package me.obteno.io.feature.document.detail;

/**
 * Feature toggle with no condition, so document detail is always on.
 */
public abstract class DocumentDetailFeature {
  /**
   * Always returns {@code true}.
   *
   * @return {@code true}
   */
  public static boolean isEnabled() {
    return true;
  }
}
