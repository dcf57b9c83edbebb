/*
 * Static setters that write three injected dependencies into a ScheduleExcelActivity: a view model
 * factory and two navigation objects. Each one assigns its value directly to a single field, with
 * no checks and no required order.
 */
package me.obteno.io.feature.schedule;

import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation;
import me.obteno.io.core.feature.navigation.schedule.ScheduleNavigation;
import me.obteno.io.feature.schedule.excel.ScheduleExcelViewModel;

public abstract class ScheduleExcelActivityFieldInjector {

	/** * @see ScheduleExcelActivity#excelViewModelFactory */
	public static void setViewModelFactory(ScheduleExcelActivity receiver,
			ScheduleExcelViewModel.Factory value) {
		// Although named setViewModelFactory, it writes the excelViewModelFactory field.
		receiver.excelViewModelFactory = value;
	}

	/** * @see ScheduleExcelActivity#legacyNavigation */
	public static void setLegacyFeatureNavigation(ScheduleExcelActivity receiver,
			LegacyFeatureNavigation value) {
		// Stores the legacy navigation object in legacyNavigation.
		receiver.legacyNavigation = value;
	}

	/** * @see ScheduleExcelActivity#scheduleNavigation */
	public static void setScheduleNavigation(ScheduleExcelActivity receiver,
			ScheduleNavigation value) {
		// Stores the schedule navigation object in scheduleNavigation.
		receiver.scheduleNavigation = value;
	}
}
