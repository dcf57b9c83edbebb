/*
 * Static setters that each assign one navigation dependency directly onto a StaffMenuFragment
 * field: document, workplace, schedule and client setting. They keep no state and overwrite
 * whatever the field held, so those fields must stay writable from this package.
 */
package me.obteno.io.architecture.staff.menu;

import com.example.client_setting.ClientSettingNavigation;

import me.obteno.io.core.feature.navigation.document.DocumentNavigation;
import me.obteno.io.core.feature.navigation.schedule.ScheduleNavigation;
import me.obteno.io.core.feature.navigation.workplace.WorkplaceNavigation;

public abstract class StaffMenuFragmentInjections {
  public static void setDocumentNavigation(StaffMenuFragment fragment,
      DocumentNavigation documentNavigation) {
    fragment.documentNavigation = documentNavigation;
  }

  public static void setWorkplaceNavigation(StaffMenuFragment fragment,
      WorkplaceNavigation workplaceNavigation) {
    fragment.workplaceNavigation = workplaceNavigation;
  }

  public static void setScheduleNavigation(StaffMenuFragment fragment,
      ScheduleNavigation scheduleNavigation) {
    fragment.scheduleNavigation = scheduleNavigation;
  }

  public static void setClientSettingNavigation(StaffMenuFragment fragment,
      ClientSettingNavigation clientSettingNavigation) {
    fragment.clientSettingNavigation = clientSettingNavigation;
  }
}
