/*
 * Renders the shared bottom content inside a composable lambda. invoke casts its arguments and
 * calls render. render calls ScheduleCalendarBottomContentKt.BottomContent with a zero change
 * mask. When the composer allows skipping and the low two bits of the mask equal 2, it jumps to
 * the group end instead.
 */
package me.obteno.io.feature.schedule.calendar.edit;

import U5.r_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

import me.obteno.io.feature.schedule.calendar.view.ScheduleCalendarBottomContentKt;

public final class ScheduleCalendarEditLambda implements Function2 {
    public static final ScheduleCalendarEditLambda INSTANCE = new ScheduleCalendarEditLambda();

    public final void render(Composer composer, int i) {
        // Compose only when something changed or the composer may not skip.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1672451687, i, -1, "me.obteno.io.feature.schedule.calendar.edit.ComposableSingletons$ScheduleCalendarEditScreenKt.lambda$-1672451687.<anonymous> (ScheduleCalendarEditScreen.kt:381)");
            }
            ScheduleCalendarBottomContentKt.BottomContent(composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                // Both paths return here, so skipToGroupEnd below runs only in the skip case.
                return;
            }
            return;
        }
        // Reached only when the mask's low bits are 2 and the composer reports it can skip.
        composer.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        render((Composer) obj, ((Number) obj2).intValue());
        return r_2.a;
    }
}
