/*
 * Sets the view model's getLeaderTarget field directly, so it has to be called before the view
 * model uses that field.
 */
package me.obteno.io.architecture.tam.leader.detail;

import me.obteno.io.architecture.tam.domain.usecase.GetLeaderTarget;

public abstract class TAMLeaderDetailViewModelInjector {
  public static void injectLeaderTarget(TAMLeaderDetailViewModel model, GetLeaderTarget target) {
    model.getLeaderTarget = target;
  }
}
