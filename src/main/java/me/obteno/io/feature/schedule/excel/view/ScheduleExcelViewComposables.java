/*
 * Holds three composable lambdas, created once when the class loads, that wrap the Calendar,
 * Border and Image renderer singletons. The getters return the current static fields.
 */
package me.obteno.io.feature.schedule.excel.view;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class ScheduleExcelViewComposables {
    public static final ScheduleExcelViewComposables INSTANCE = new ScheduleExcelViewComposables();

    /**
     * Tracked is false here. Each key equals the one its renderer passes to traceEventStart, so
     * keep the pairs matched when changing either.
     */
    public static Function2 calendarContentComposable = ComposableLambdaKt.composableLambdaInstance(1843294939, false, CalendarContentComposable.INSTANCE);
    public static Function2 borderContentComposable = ComposableLambdaKt.composableLambdaInstance(567062221, false, BorderContentComposable.INSTANCE);
    public static Function2 imageContentComposable = ComposableLambdaKt.composableLambdaInstance(2014997377, false, ImageContentComposable.INSTANCE);

    public final Function2 getCalendarContentComposable() {
        return calendarContentComposable;
    }

    public final Function2 getImageContentComposable() {
        return imageContentComposable;
    }

    public final Function2 getBorderContentComposable() {
        return borderContentComposable;
    }
}
