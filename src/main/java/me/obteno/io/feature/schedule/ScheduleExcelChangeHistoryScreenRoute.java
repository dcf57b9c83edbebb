/*
 * Single instance holding the route string ScheduleChangeHistoryScreen, both as a constant and
 * through getRoute.
 */
package me.obteno.io.feature.schedule;

public final class ScheduleExcelChangeHistoryScreenRoute {
    public static final ScheduleExcelChangeHistoryScreenRoute INSTANCE = new ScheduleExcelChangeHistoryScreenRoute();
    public static final String route = "ScheduleChangeHistoryScreen";

    public String getRoute() {
        return route;
    }
}
