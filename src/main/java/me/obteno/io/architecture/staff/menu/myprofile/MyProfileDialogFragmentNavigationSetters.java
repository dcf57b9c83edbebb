/*
 * Static helpers that write navigation collaborators directly into the fragment's fields. Each
 * call overwrites the current value, and a null argument is stored as given.
 */
package me.obteno.io.architecture.staff.menu.myprofile;

import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation;
import me.obteno.io.core.feature.navigation.workplace.WorkplaceNavigation;

// Assigns the injected navigation dependencies to the fragment's fields.
public abstract class MyProfileDialogFragmentNavigationSetters {
  /**
   * Needs a field that is visible from this package.
   */
  public static void injectLegacyNavigation(MyProfileDialogFragment fragment, LegacyFeatureNavigation legacyFeatureNavigation) {
    fragment.legacyFeatureNavigation = legacyFeatureNavigation;
  }
  
  public static void injectWorkplaceNavigation(MyProfileDialogFragment fragment, WorkplaceNavigation workplaceNavigation) {
    fragment.workplaceNavigation = workplaceNavigation;
  }
}
