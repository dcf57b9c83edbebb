package me.obteno.io.architecture.tam.leader.rank;

import me.obteno.io.architecture.tam.domain.usecase.GetTargetRank;

/**
 * Assigns the use case to the field of a {@link me.obteno.io.architecture.tam.leader.rank.TAMLeaderRankViewModel}.
 */
public abstract class TAMLeaderRankViewModelFieldInjector {

  /**
   * Writes the field directly, so it must run before the view model reads getTargetRank.
   */
  public static void setTargetRank(TAMLeaderRankViewModel instance, GetTargetRank value) {
    instance.getTargetRank = value;
  }
}
