/*
 * Wraps a composable group that calls no composable between its trace markers. invoke casts the
 * boxed composer and mask and passes them to render. render skips to the group end when allowed.
 * Otherwise it only opens and closes a trace section while tracing is active.
 */
package me.obteno.io.feature.schedule.calendar.load;

import U5.r_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

public final class ScheduleCalendarLoadLambda implements Function2 {
    public static final ScheduleCalendarLoadLambda INSTANCE = new ScheduleCalendarLoadLambda();

    public final void render(Composer composer, int i) {
        // Nothing changed and the composer may skip this group.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-935110228, i, -1, "me.obteno.io.feature.schedule.calendar.load.ComposableSingletons$ScheduleCalendarLoadScreenKt.lambda$-935110228.<anonymous> (ScheduleCalendarLoadScreen.kt:202)");
        }
        // No composable is called between the two trace checks, so this group emits no UI.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        render((Composer) obj, ((Number) obj2).intValue());
        return r_2.a;
    }
}
