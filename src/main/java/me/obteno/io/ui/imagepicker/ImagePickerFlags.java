/*
 * isEnabled always returns true and checks no state or condition.
 */
package me.obteno.io.ui.imagepicker;

public abstract class ImagePickerFlags {
  public static boolean isEnabled() {
    return true;
  }
}
