/*
 * Holds one composable lambda around ScheduleCalendarEditLambda, created at class initialization
 * under the same key that lambda uses for tracing, and returned by getEditLambda.
 */
package me.obteno.io.feature.schedule.calendar.edit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ScheduleCalendarEditSingletons {
    public static final ScheduleCalendarEditSingletons INSTANCE = new ScheduleCalendarEditSingletons();
    /**
     * The field is static and not final, so every caller shares it and any code may reassign it.
     */
    public static Function2 editLambda = ComposableLambdaKt.composableLambdaInstance(-1672451687, false, ScheduleCalendarEditLambda.INSTANCE);

    public final Function2 getEditLambda() {
        return editLambda;
    }
}
