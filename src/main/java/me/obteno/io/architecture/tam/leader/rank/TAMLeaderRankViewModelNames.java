package me.obteno.io.architecture.tam.leader.rank;

/** Fully qualified class name of the rank view model. */
public abstract class TAMLeaderRankViewModelNames {

  /**
   * Must match the view model's real package and name, or a lookup by this name finds no class.
   */
  public static String viewModelClassName = "me.obteno.io.architecture.tam.leader.rank.TAMLeaderRankViewModel";

}
