package me.obteno.io.architecture.users.edit;

/**
 * Fully qualified class name of the user edit view model.
 */
public abstract class UserEditViewModelKeys {
  /**
   * Holds the same string as the names constant; both must change together if the view model class
   * moves.
   */
  public static String userEditViewModelKey =
      "me.obteno.io.architecture.users.edit.UserEditViewModel";
}
