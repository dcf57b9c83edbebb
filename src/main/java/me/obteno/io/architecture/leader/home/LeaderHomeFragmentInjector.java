/*
 * Static setters that each write one LeaderHomeFragment navigation field directly, so those fields
 * cannot be private. A repeated call overwrites the earlier value and does no null check.
 */
package me.obteno.io.architecture.leader.home;

import me.obteno.io.core.feature.navigation.schedule.ScheduleNavigation;
import me.obteno.io.core.feature.navigation.workplace.WorkplaceNavigation;

/**
 * Member injection for LeaderHomeFragment.
 */
public abstract class LeaderHomeFragmentInjector {
	public static void injectWorkplaceNavigation(LeaderHomeFragment instance,
			WorkplaceNavigation workplaceNavigation) {
		instance.workplaceNavigation = workplaceNavigation;
	}

	public static void injectScheduleNavigation(LeaderHomeFragment instance,
			ScheduleNavigation scheduleNavigation) {
		instance.scheduleNavigation = scheduleNavigation;
	}
}
