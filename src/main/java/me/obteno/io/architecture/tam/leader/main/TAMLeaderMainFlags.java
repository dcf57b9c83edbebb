package me.obteno.io.architecture.tam.leader.main;

public abstract class TAMLeaderMainFlags {

  /**
   * Always returns true; no input or state changes the result.
   */
  public static boolean isFeatureEnabled() {
    return true;
  }
}
