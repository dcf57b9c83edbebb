/*
 * Reports the user leave feature as enabled: isEnabled always returns true.
 */
package me.obteno.io.architecture.users.detail.leave;

public abstract class UserLeaveFeatureFlags {

   public static boolean isEnabled() {
      return true;
   }
}
