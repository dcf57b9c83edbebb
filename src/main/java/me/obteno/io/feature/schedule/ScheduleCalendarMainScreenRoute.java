/*
 * Single instance that holds the navigation route string ScheduleCalendarMainScreen, as a constant
 * and through getRoute.
 */
package me.obteno.io.feature.schedule;

public final class ScheduleCalendarMainScreenRoute {
    public static final ScheduleCalendarMainScreenRoute INSTANCE = new ScheduleCalendarMainScreenRoute();
    public static final String route = "ScheduleCalendarMainScreen";

    public String getRoute() {
        return route;
    }
}
