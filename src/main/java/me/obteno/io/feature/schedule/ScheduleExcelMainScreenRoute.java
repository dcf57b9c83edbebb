/*
 * Single instance that holds the route string ScheduleExcelMainScreen, readable directly or
 * through getRoute.
 */
package me.obteno.io.feature.schedule;

public final class ScheduleExcelMainScreenRoute {
    public static final ScheduleExcelMainScreenRoute INSTANCE = new ScheduleExcelMainScreenRoute();
    public static final String route = "ScheduleExcelMainScreen";

    public String getRoute() {
        return route;
    }
}
