package me.obteno.io.feature.workplace;

import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation;
import me.obteno.io.core.feature.navigation.workplace.WorkplaceNavigation;

/**
 * Static setters used during injection; each writes a field on the activity directly, so those
 * fields must stay non-private.
 */
public abstract class WorkplaceDetailActivityFieldInjector {
  /**
   * Sets field [me.obteno.io.feature.workplace.WorkplaceDetailActivity.legacyFeatureNavigation] to the given instance of type [me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation]
   */
  public static void injectLegacyFeatureNavigation(WorkplaceDetailActivity activity,
      LegacyFeatureNavigation legacyFeatureNavigation) {
    activity.legacyFeatureNavigation = legacyFeatureNavigation;
  }

  /**
   * Sets field [me.obteno.io.feature.workplace.WorkplaceDetailActivity.workplaceNavigation] to the given instance of type [me.obteno.io.core.feature.navigation.workplace.WorkplaceNavigation]
   */
  public static void injectWorkplaceNavigation(WorkplaceDetailActivity activity,
      WorkplaceNavigation workplaceNavigation) {
    activity.workplaceNavigation = workplaceNavigation;
  }
}
