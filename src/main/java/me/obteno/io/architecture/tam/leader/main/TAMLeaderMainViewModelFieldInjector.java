/*
 * Static setters write each use case straight into a TAMLeaderMainViewModel field with no null
 * check, so a second call simply replaces the earlier value.
 */
package me.obteno.io.architecture.tam.leader.main;

import me.obteno.io.architecture.tam.domain.usecase.GetLeaderTargets;
import me.obteno.io.architecture.tam.domain.usecase.GetLeaderUpcomingTargets;

/**
 * Assigns the use cases to the fields of a {@link TAMLeaderMainViewModel}.
 */
public abstract class TAMLeaderMainViewModelFieldInjector {

  public static void setTargets(TAMLeaderMainViewModel instance, GetLeaderTargets value) {
    instance.leaderTargetsUseCase = value;
  }

  public static void setUpcomingTargets(TAMLeaderMainViewModel instance, GetLeaderUpcomingTargets value) {
    instance.leaderUpcomingTargetsUseCase = value;
  }
}
