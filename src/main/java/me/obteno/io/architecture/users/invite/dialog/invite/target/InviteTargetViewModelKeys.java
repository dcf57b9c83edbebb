package me.obteno.io.architecture.users.invite.dialog.invite.target;

/**
 * Fully qualified class name of the invite target view model.
 */
public abstract class InviteTargetViewModelKeys {
  /**
   * Holds the same string as the invite target names constant; both must change together if the
   * class moves.
   */
  public static String inviteTargetViewModelKey =
      "me.obteno.io.architecture.users.invite.dialog.invite.target.InviteTargetViewModel";
}
