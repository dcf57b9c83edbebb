package me.obteno.io.architecture.staff.menu.myprofile.image;

/**
 * Holds the same ProfileImageViewModel name as its sibling, in a separate mutable static.
 */
public abstract class ProfileImageViewModelClassNameHolder {
  public static String viewModelClassName = "me.obteno.io.architecture.staff.menu.myprofile.image.ProfileImageViewModel";
}
