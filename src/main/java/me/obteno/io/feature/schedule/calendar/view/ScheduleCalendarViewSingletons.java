/*
 * Holds two composable lambdas, one for the bottom content and one for the border. Each is created
 * at class initialization under the key its wrapped lambda also uses for tracing, and a matching
 * getter returns it.
 */
package me.obteno.io.feature.schedule.calendar.view;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class ScheduleCalendarViewSingletons {
    public static final ScheduleCalendarViewSingletons INSTANCE = new ScheduleCalendarViewSingletons();
    /**
     * Both fields are static and not final, so every caller shares the same instances and any code
     * may replace them.
     */
    public static Function2 bottomContentLambda = ComposableLambdaKt.composableLambdaInstance(-1201028585, false, ScheduleCalendarViewBottomLambda.INSTANCE);
    public static Function2 borderLambda = ComposableLambdaKt.composableLambdaInstance(1354148867, false, ScheduleCalendarViewBorderLambda.INSTANCE);

    public final Function2 getBorderLambda() {
        return borderLambda;
    }

    public final Function2 getBottomContentLambda() {
        return bottomContentLambda;
    }
}
