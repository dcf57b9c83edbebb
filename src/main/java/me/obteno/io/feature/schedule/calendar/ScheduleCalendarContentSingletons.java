/*
 * Holds one composable lambda around ScheduleCalendarContentLambda, built once when the class is
 * initialized and returned by getContentLambda.
 */
package me.obteno.io.feature.schedule.calendar;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ScheduleCalendarContentSingletons {
    public static final ScheduleCalendarContentSingletons INSTANCE = new ScheduleCalendarContentSingletons();
    /**
     * The field is static and not final, so every caller shares it and any code may reassign it.
     */
    public static Function2 contentLambda = ComposableLambdaKt.composableLambdaInstance(-861954900, false, ScheduleCalendarContentLambda.INSTANCE);

    public final Function2 getContentLambda() {
        return contentLambda;
    }
}
