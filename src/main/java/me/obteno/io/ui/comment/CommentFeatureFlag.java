/*
 * Reports the comment feature as enabled; isEnabled always returns true.
 */
package me.obteno.io.ui.comment;

public abstract class CommentFeatureFlag {
  public static boolean isEnabled() {
    return true;
  }

}
