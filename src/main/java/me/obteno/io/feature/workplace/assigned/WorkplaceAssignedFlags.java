/*
 * Feature switch whose isEnabled check is hard-wired to return true.
 */
package me.obteno.io.feature.workplace.assigned;

public abstract class WorkplaceAssignedFlags {
  public static boolean isEnabled() {
    return true;
  }
}
