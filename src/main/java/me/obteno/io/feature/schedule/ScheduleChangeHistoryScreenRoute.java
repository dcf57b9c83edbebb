/*
 * Single instance that holds the route string ScheduleChangeHistoryScreen, exposed as a constant
 * and by getRoute.
 */
package me.obteno.io.feature.schedule;

public final class ScheduleChangeHistoryScreenRoute {
    public static final ScheduleChangeHistoryScreenRoute INSTANCE = new ScheduleChangeHistoryScreenRoute();
    public static final String route = "ScheduleChangeHistoryScreen";

    public String getRoute() {
        return route;
    }
}
