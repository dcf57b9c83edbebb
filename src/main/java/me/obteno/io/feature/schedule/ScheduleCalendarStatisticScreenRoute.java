/*
 * Single instance that holds the route string ScheduleCalendarStatisticScreen, readable as a
 * constant or through getRoute.
 */
package me.obteno.io.feature.schedule;

public final class ScheduleCalendarStatisticScreenRoute {
    public static final ScheduleCalendarStatisticScreenRoute INSTANCE = new ScheduleCalendarStatisticScreenRoute();
    public static final String route = "ScheduleCalendarStatisticScreen";

    public String getRoute() {
        return route;
    }
}
