/*
 * Static setter that stores an injected LegacyFeatureNavigation in the activity's legacyNavigation
 * field, so the field can be written from outside the class.
 */
package me.obteno.io.feature.leave.reminder.datechange;

import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation;

public abstract class LeaveDateChangeActivityFieldInjector {

	/** * @see LeaveDateChangeActivity#legacyNavigation */
	public static void setLegacyFeatureNavigation(LeaveDateChangeActivity receiver,
			LegacyFeatureNavigation value) {
		receiver.legacyNavigation = value;
	}
}
