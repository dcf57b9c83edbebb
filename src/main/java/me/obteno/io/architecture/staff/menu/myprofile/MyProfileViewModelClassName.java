package me.obteno.io.architecture.staff.menu.myprofile;

/**
 * Holds the fully qualified MyProfileViewModel name in a mutable static.
 */
public abstract class MyProfileViewModelClassName {
  public static String viewModelClassName = "me.obteno.io.architecture.staff.menu.myprofile.MyProfileViewModel";
}
