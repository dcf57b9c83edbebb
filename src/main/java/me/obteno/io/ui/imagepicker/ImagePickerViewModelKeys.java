/*
 * Holds the fully qualified ImagePickerViewModel class name in a static, non-final field.
 */
package me.obteno.io.ui.imagepicker;

public abstract class ImagePickerViewModelKeys {
  public static String className = "me.obteno.io.ui.imagepicker.ImagePickerViewModel";
}
