/*
 * Reports the invite history feature as enabled: isEnabled always returns true.
 */
package me.obteno.io.architecture.users.detail.inviteHistory;

public abstract class InviteHistoryFeatureFlags {

   public static boolean isEnabled() {
      return true;
   }
}
