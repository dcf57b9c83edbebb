package me.obteno.io.architecture.staff.menu.myprofile.image;

/**
 * Holds the fully qualified ProfileImageViewModel name in a public mutable static.
 */
public abstract class ProfileImageViewModelClassName {
  public static String viewModelClassName = "me.obteno.io.architecture.staff.menu.myprofile.image.ProfileImageViewModel";
}
