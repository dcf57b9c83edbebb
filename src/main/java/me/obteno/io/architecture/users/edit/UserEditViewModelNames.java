package me.obteno.io.architecture.users.edit;

/**
 * Fully qualified class name of the user edit view model.
 */
public abstract class UserEditViewModelNames {
  /**
   * Must match the view model's fully qualified class name exactly, since it is held as a plain
   * string.
   */
  public static String userEditViewModelName =
      "me.obteno.io.architecture.users.edit.UserEditViewModel";
}
