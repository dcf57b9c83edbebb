package me.obteno.io.architecture.staff.menu.myprofile.edit;

/**
 * Stores the fully qualified ProfileEditViewModel name in a public mutable static.
 */
public abstract class ProfileEditViewModelClassName {
  public static String viewModelClassName = "me.obteno.io.architecture.staff.menu.myprofile.edit.ProfileEditViewModel";
}
