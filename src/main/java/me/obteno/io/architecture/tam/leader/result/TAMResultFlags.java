package me.obteno.io.architecture.tam.leader.result;

public abstract class TAMResultFlags {

  /**
   * Always returns true; no input or state changes the result.
   */
  public static boolean isFeatureEnabled() {
    return true;
  }
}
