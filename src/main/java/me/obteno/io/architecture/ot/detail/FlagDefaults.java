package me.obteno.io.architecture.ot.detail;

public abstract class FlagDefaults {
  /**
   * Always true; there is no other branch.
   */
  public static boolean isEnabled() {
    return true;
  }
}
