package me.obteno.io.architecture.staff.menu.myprofile;

/**
 * Same MyProfileViewModel name as the sibling holder, in its own mutable static.
 */
public abstract class MyProfileViewModelClassNameHolder {
  public static String viewModelClassName = "me.obteno.io.architecture.staff.menu.myprofile.MyProfileViewModel";
}
