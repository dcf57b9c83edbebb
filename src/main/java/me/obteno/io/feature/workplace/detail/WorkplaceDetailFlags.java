/*
 * Feature switch whose isEnabled check is hard-wired to return true.
 */
package me.obteno.io.feature.workplace.detail;

public abstract class WorkplaceDetailFlags {
  public static boolean isEnabled() {
    return true;
  }
}
