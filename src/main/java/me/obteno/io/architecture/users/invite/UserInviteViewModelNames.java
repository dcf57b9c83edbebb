package me.obteno.io.architecture.users.invite;

/**
 * Fully qualified class name of the user invite view model.
 */
public abstract class UserInviteViewModelNames {
  /**
   * Must match the view model's fully qualified class name exactly, since it is held as a plain
   * string.
   */
  public static String userInviteViewModelName =
      "me.obteno.io.architecture.users.invite.UserInviteViewModel";
}
