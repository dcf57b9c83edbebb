/*
 * Reports the lego report feature as enabled: isEnabled always returns true.
 */
package me.obteno.io.architecture.users.detail.legoreport;

public abstract class UserLegoReportFeatureFlags {

   public static boolean isEnabled() {
      return true;
   }
}
