package me.obteno.io.feature.document.viewer;

/**
 * Feature toggle with no condition, so the document viewer is always on.
 */
public abstract class DocumentViewerFeature {
  /**
   * Always returns {@code true}.
   *
   * @return {@code true}
   */
  public static boolean isEnabled() {
    return true;
  }
}
