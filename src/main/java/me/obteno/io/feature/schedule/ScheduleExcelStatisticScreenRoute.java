/*
 * Single instance that holds the navigation route string ScheduleExcelStatisticScreen, as a
 * constant and through getRoute.
 */
package me.obteno.io.feature.schedule;

public final class ScheduleExcelStatisticScreenRoute {
    public static final ScheduleExcelStatisticScreenRoute INSTANCE = new ScheduleExcelStatisticScreenRoute();
    public static final String route = "ScheduleExcelStatisticScreen";

    public String getRoute() {
        return route;
    }
}
