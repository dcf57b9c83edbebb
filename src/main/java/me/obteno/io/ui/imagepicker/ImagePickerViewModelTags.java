/*
 * The same ImagePickerViewModel class name as ImagePickerViewModelKeys, kept in a separate static
 * field.
 */
package me.obteno.io.ui.imagepicker;

public abstract class ImagePickerViewModelTags {
  public static String className = "me.obteno.io.ui.imagepicker.ImagePickerViewModel";
}
