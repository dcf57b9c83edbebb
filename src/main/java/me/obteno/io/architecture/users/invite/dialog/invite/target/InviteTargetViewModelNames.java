package me.obteno.io.architecture.users.invite.dialog.invite.target;

/**
 * Fully qualified class name of the invite target view model.
 */
public abstract class InviteTargetViewModelNames {
  /**
   * Must match the invite target view model's fully qualified class name exactly, since it is held
   * as a plain string.
   */
  public static String inviteTargetViewModelName =
      "me.obteno.io.architecture.users.invite.dialog.invite.target.InviteTargetViewModel";
}
