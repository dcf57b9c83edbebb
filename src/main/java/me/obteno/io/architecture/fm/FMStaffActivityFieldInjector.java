/*
 * Static setters that assign each use case to a field of the given FMStaffActivity;
 * GetWorkplacesByLocation goes into the field named workplacesByLocation.
 */
package me.obteno.io.architecture.fm;

import me.obteno.domain.usecase.staff.CountFavoriteMenu;
import me.obteno.domain.usecase.workplace.GetWorkplacesByLocation;

public abstract class FMStaffActivityFieldInjector {
  public static void injectCountFavoriteMenu(FMStaffActivity instance, CountFavoriteMenu countFavoriteMenu) {
    instance.countFavoriteMenu = countFavoriteMenu;
  }

  public static void injectGetWorkplacesByLocation(FMStaffActivity instance,
      GetWorkplacesByLocation getWorkplacesByLocation) {
    instance.workplacesByLocation = getWorkplacesByLocation;
  }
}
