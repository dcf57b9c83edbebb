package me.obteno.io.architecture.tam.leader.rank;

/** Fully qualified class name of the rank view model. */
public abstract class TAMLeaderRankViewModelClassName {

  /**
   * Same value as TAMLeaderRankViewModelNames. If one changes, both must change.
   */
  public static String viewModelClassName = "me.obteno.io.architecture.tam.leader.rank.TAMLeaderRankViewModel";

}
