/*
 * Reports the attachment feature as enabled; isEnabled always returns true.
 */
package me.obteno.io.ui.attachment;

public abstract class AttachmentFeatureFlag {
  public static boolean isEnabled() {
    return true;
  }

}
