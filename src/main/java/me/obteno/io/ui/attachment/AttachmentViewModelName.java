/*
 * Holds the attachment view model's fully qualified class name, identical to its key.
 */
package me.obteno.io.ui.attachment;

public abstract class AttachmentViewModelName {
  public static String name = "me.obteno.io.ui.attachment.IOAttachmentViewModel";

}
