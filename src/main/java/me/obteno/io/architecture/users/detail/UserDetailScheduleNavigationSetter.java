/*
 * Writes a ScheduleNavigation instance into a UserDetailActivity's scheduleNavigation field,
 * overwriting any earlier value.
 */
package me.obteno.io.architecture.users.detail;

import me.obteno.io.core.feature.navigation.schedule.ScheduleNavigation;

public abstract class UserDetailScheduleNavigationSetter {
    public static void setScheduleNavigation(UserDetailActivity activity, ScheduleNavigation scheduleNavigation) {
        activity.scheduleNavigation = scheduleNavigation;
    }
}
