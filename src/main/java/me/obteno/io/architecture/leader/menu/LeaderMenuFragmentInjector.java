/*
 * Static setters for LeaderMenuFragment's four navigation fields. Each one assigns a single field
 * of the given instance directly, so those fields need at least package access.
 */
package me.obteno.io.architecture.leader.menu;

import com.example.client_setting.ClientSettingNavigation;

import me.obteno.io.core.feature.navigation.document.DocumentNavigation;
import me.obteno.io.core.feature.navigation.schedule.ScheduleNavigation;
import me.obteno.io.core.feature.navigation.workplace.WorkplaceNavigation;

/**
 * Member injection for LeaderMenuFragment.
 */
public abstract class LeaderMenuFragmentInjector {
	/**
	 * Stores the reference exactly as given, null included. Calling again replaces the earlier
	 * value.
	 */
	public static void injectClientSettingNavigation(LeaderMenuFragment instance,
			ClientSettingNavigation clientSettingNavigation) {
		instance.clientSettingNavigation = clientSettingNavigation;
	}

	public static void injectWorkplaceNavigation(LeaderMenuFragment instance,
			WorkplaceNavigation workplaceNavigation) {
		instance.workplaceNavigation = workplaceNavigation;
	}

	public static void injectScheduleNavigation(LeaderMenuFragment instance,
			ScheduleNavigation scheduleNavigation) {
		instance.scheduleNavigation = scheduleNavigation;
	}

	public static void injectDocumentNavigation(LeaderMenuFragment instance,
			DocumentNavigation documentNavigation) {
		instance.documentNavigation = documentNavigation;
	}
}
