/*
 * Renders the shared bottom content as a composable lambda, calling the same BottomContent as
 * ScheduleCalendarEditLambda but under its own trace key. invoke casts its arguments and calls
 * render. render composes unless the mask's low two bits equal 2 and the composer can skip.
 */
package me.obteno.io.feature.schedule.calendar.view;

import U5.r_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

public final class ScheduleCalendarViewBottomLambda implements Function2 {
    public static final ScheduleCalendarViewBottomLambda INSTANCE = new ScheduleCalendarViewBottomLambda();

    public final void render(Composer composer, int i) {
        // Compose only when something changed or the composer may not skip.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1201028585, i, -1, "me.obteno.io.feature.schedule.calendar.view.ComposableSingletons$ScheduleCalendarViewScreenKt.lambda$-1201028585.<anonymous> (ScheduleCalendarViewScreen.kt:260)");
            }
            ScheduleCalendarBottomContentKt.BottomContent(composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                // Both paths return here, so skipToGroupEnd below runs only in the skip case.
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        render((Composer) obj, ((Number) obj2).intValue());
        return r_2.a;
    }
}
