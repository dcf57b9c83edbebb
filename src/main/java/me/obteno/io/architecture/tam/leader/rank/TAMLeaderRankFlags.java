package me.obteno.io.architecture.tam.leader.rank;

public abstract class TAMLeaderRankFlags {

  /**
   * Always returns true; no input or state changes the result.
   */
  public static boolean isFeatureEnabled() {
    return true;
  }
}
