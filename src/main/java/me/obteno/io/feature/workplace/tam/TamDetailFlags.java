/*
 * Feature switch whose isEnabled check is hard-wired to return true.
 */
package me.obteno.io.feature.workplace.tam;

public abstract class TamDetailFlags {
  public static boolean isEnabled() {
    return true;
  }
}
