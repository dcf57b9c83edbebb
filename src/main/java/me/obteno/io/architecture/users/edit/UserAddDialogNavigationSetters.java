/*
 * Static setters that write the two navigation dependencies straight into a
 * UserAddDialogFragment's fields, one setter per field.
 */
package me.obteno.io.architecture.users.edit;

import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation;
import me.obteno.io.core.feature.navigation.schedule.ScheduleNavigation;

/**
 * Member injection of the navigation dependencies into {@link UserAddDialogFragment}.
 */
public abstract class UserAddDialogNavigationSetters {
  public static void setLegacyNavigation(UserAddDialogFragment instance,
      LegacyFeatureNavigation value) {
    // The value is stored as given, replacing any earlier one; null is stored as null.
    instance.legacyNavigation = value;
  }

  public static void setScheduleNavigation(UserAddDialogFragment instance,
      ScheduleNavigation value) {
    instance.scheduleNavigation = value;
  }
}
