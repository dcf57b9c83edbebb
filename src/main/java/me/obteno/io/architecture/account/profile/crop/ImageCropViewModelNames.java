/*
 * Holds the same image crop view model class name in a separate non-final static field.
 */
package me.obteno.io.architecture.account.profile.crop;

public abstract class ImageCropViewModelNames {
  public static String viewModelClassName = "me.obteno.io.architecture.account.profile.crop.ImageCropViewModel";
}
