package me.obteno.io.feature.document.viewer;

/**
 * Feature toggle with no condition, so the component viewer is always on.
 */
public abstract class DocumentComponentViewerFeature {
  /**
   * Always returns {@code true}.
   *
   * @return {@code true}
   */
  public static boolean isEnabled() {
    return true;
  }
}
