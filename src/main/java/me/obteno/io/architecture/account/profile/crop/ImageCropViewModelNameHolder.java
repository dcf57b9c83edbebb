/*
 * Holds the image crop view model's fully qualified class name as a mutable static string.
 */
package me.obteno.io.architecture.account.profile.crop;

public abstract class ImageCropViewModelNameHolder {
  public static String viewModelClassName = "me.obteno.io.architecture.account.profile.crop.ImageCropViewModel";
}
