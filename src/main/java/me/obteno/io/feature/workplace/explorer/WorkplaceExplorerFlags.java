/*
 * Feature switch whose isEnabled check is hard-wired to return true.
 */
package me.obteno.io.feature.workplace.explorer;

public abstract class WorkplaceExplorerFlags {
  public static boolean isEnabled() {
    return true;
  }
}
