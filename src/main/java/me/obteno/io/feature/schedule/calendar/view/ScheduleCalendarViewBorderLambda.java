/*
 * Draws an empty, bordered Box as a composable lambda. render skips the group when the mask and
 * composer allow it. Otherwise it starts from Modifier.Companion, passes the result to BorderKt.g
 * with a 1 dp width and the palette's border color, and gives that modifier to Box with no
 * children. Trace markers bracket the Box while tracing runs.
 */
package me.obteno.io.feature.schedule.calendar.view;

import U5.r_2;

import androidx.compose.foundation.BorderKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import busyData.DpUnits;

import app.graphics.palette.ColorPalette;

import kotlin.jvm.functions.Function2;

public final class ScheduleCalendarViewBorderLambda implements Function2 {
    public static final ScheduleCalendarViewBorderLambda INSTANCE = new ScheduleCalendarViewBorderLambda();

    public final void render(Composer composer, int i) {
        // Nothing changed and the composer may skip this group.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1354148867, i, -1, "me.obteno.io.feature.schedule.calendar.view.ComposableSingletons$ScheduleCalendarViewScreenKt.lambda$1354148867.<anonymous> (ScheduleCalendarViewScreen.kt:352)");
        }
        // The Box receives a zero change mask. The trailing null and 4 arguments go to BorderKt.g
        // exactly as written, so changing them changes the call shape, not just a value.
        BoxKt.Box(BorderKt.g(SizeKt.f(Modifier.Companion, 0.0f, 1, null), DpUnits.dp(1), ColorPalette.INSTANCE.getBorderColor(), null, 4, null), composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        render((Composer) obj, ((Number) obj2).intValue());
        // The returned value is r_2.a whatever render did, including when it skipped.
        return r_2.a;
    }
}
