package me.obteno.io.architecture.board.category;

public abstract class BoardCategoryFeature {
  /**
   * Always true; no code path disables category selection.
   */
  public static boolean isEnabled() {
    return true;
  }
}
