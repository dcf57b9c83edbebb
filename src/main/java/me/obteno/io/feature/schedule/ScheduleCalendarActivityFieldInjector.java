/*
 * Static setters that each write one injected dependency into a ScheduleCalendarActivity field: a
 * view model factory, a favorite menu counter and two navigation objects. Each takes the target
 * activity first and assigns the value directly without checks, so a null is stored as it is. The
 * setters have no ordering between them, and each replaces its field on every call.
 */
package me.obteno.io.feature.schedule;

import me.obteno.domain.usecase.staff.CountFavoriteMenu;
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation;
import me.obteno.io.core.feature.navigation.schedule.ScheduleNavigation;
import me.obteno.io.feature.schedule.calendar.ScheduleCalendarScreenViewModel;

/**
 * Groups the setters for the four injected fields. The class is abstract and has only static
 * members.
 */
public abstract class ScheduleCalendarActivityFieldInjector {

	/** * @see ScheduleCalendarActivity#viewModelFactory */
	public static void setViewModelFactory(ScheduleCalendarActivity receiver,
			ScheduleCalendarScreenViewModel.AssistedFactory value) {
		// Stores the assisted factory that the activity uses for its calendar screen view model.
		receiver.viewModelFactory = value;
	}

	/** * @see ScheduleCalendarActivity#countFavoriteMenu */
	public static void setCountFavoriteMenu(ScheduleCalendarActivity receiver,
			CountFavoriteMenu value) {
		// Stores the favorite menu counting use case as given.
		receiver.countFavoriteMenu = value;
	}

	/** * @see ScheduleCalendarActivity#legacyNavigation */
	public static void setLegacyFeatureNavigation(ScheduleCalendarActivity receiver,
			LegacyFeatureNavigation value) {
		// Writes the legacy navigation dependency into legacyNavigation.
		receiver.legacyNavigation = value;
	}

	/** * @see ScheduleCalendarActivity#scheduleNavigation */
	public static void setScheduleNavigation(ScheduleCalendarActivity receiver,
			ScheduleNavigation value) {
		// Writes the schedule navigation dependency into scheduleNavigation.
		receiver.scheduleNavigation = value;
	}
}
