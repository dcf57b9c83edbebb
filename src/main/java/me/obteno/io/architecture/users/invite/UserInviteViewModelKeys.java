package me.obteno.io.architecture.users.invite;

/**
 * Fully qualified class name of the user invite view model.
 */
public abstract class UserInviteViewModelKeys {
  /**
   * Holds the same string as the names constant; both must change together if the view model class
   * moves.
   */
  public static String userInviteViewModelKey =
      "me.obteno.io.architecture.users.invite.UserInviteViewModel";
}
