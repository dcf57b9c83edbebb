/*
 * Static setter that stores the given LegacyFeatureNavigation in the activity's legacyNavigation
 * field, replacing any earlier value.
 */
package me.obteno.io.architecture.board.posting.detail.activity.v2;

import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation;

public abstract class BoardPostActivityInjector {
  public static void injectNavigation(BoardPostActivityActivity $this, LegacyFeatureNavigation navigation) {
    $this.legacyNavigation = navigation;
  }
}
