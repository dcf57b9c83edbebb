/*
 * Static setters that write each of four navigation dependencies (document, legacy feature,
 * schedule, workplace) straight into a StaffHomeFragment field, one setter per field.
 */
package me.obteno.io.architecture.staff.home;

import me.obteno.io.core.feature.navigation.document.DocumentNavigation;
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation;
import me.obteno.io.core.feature.navigation.schedule.ScheduleNavigation;
import me.obteno.io.core.feature.navigation.workplace.WorkplaceNavigation;

public abstract class StaffHomeNavigationInjector {
  /**
   * Every setter here assigns without checks: a null navigation is stored as given, and a null
   * instance throws NullPointerException on the field write.
   */
  public static void setDocumentNavigation(StaffHomeFragment instance,
      DocumentNavigation navigation) {
    instance.documentNavigation = navigation;
  }

  public static void setLegacyFeatureNavigation(StaffHomeFragment instance,
      LegacyFeatureNavigation navigation) {
    instance.legacyFeatureNavigation = navigation;
  }

  public static void setScheduleNavigation(StaffHomeFragment instance,
      ScheduleNavigation navigation) {
    instance.scheduleNavigation = navigation;
  }

  public static void setWorkplaceNavigation(StaffHomeFragment instance,
      WorkplaceNavigation navigation) {
    instance.workplaceNavigation = navigation;
  }
}
