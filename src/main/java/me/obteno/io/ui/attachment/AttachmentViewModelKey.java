/*
 * Holds the fully qualified attachment view model class name as its key.
 */
package me.obteno.io.ui.attachment;

public abstract class AttachmentViewModelKey {
  public static String key = "me.obteno.io.ui.attachment.IOAttachmentViewModel";

}
