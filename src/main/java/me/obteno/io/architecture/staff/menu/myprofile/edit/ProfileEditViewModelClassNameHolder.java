package me.obteno.io.architecture.staff.menu.myprofile.edit;

/**
 * Stores the same ProfileEditViewModel name as the other holder, in a separate static.
 */
public abstract class ProfileEditViewModelClassNameHolder {
  public static String viewModelClassName = "me.obteno.io.architecture.staff.menu.myprofile.edit.ProfileEditViewModel";
}
