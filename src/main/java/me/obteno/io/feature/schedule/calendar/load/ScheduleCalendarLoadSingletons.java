/*
 * Holds one composable lambda around ScheduleCalendarLoadLambda, built at class initialization
 * under that lambda's trace key, and returned by getLoadLambda.
 */
package me.obteno.io.feature.schedule.calendar.load;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class ScheduleCalendarLoadSingletons {
    public static final ScheduleCalendarLoadSingletons INSTANCE = new ScheduleCalendarLoadSingletons();
    /**
     * The field is static and not final, so every caller shares it and any code may reassign it.
     */
    public static Function2 loadLambda = ComposableLambdaKt.composableLambdaInstance(-935110228, false, ScheduleCalendarLoadLambda.INSTANCE);

    public final Function2 getLoadLambda() {
        return loadLambda;
    }
}
