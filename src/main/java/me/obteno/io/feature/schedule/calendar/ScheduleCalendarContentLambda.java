/*
 * Draws a single text label as a Compose content lambda that takes only the composer and a change
 * mask. invoke unboxes its two arguments and calls render. render either skips the whole group or
 * emits one IOText: a string resource for the label, the palette's label color, a 12 sp size and a
 * semi-bold typeface. Trace markers wrap the text only while tracing is active.
 */
package me.obteno.io.feature.schedule.calendar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.style.i_2;

import jalderia.IOTextKt;

import kotlin.jvm.functions.Function2;

import app.graphics.palette.ColorPalette;
import app.resources2.StringIds;

import flagTwoData.StringResources;

import busyData.TextUnits;

import me.obteno.design_system.util.IOTypeface;

import U5.r_2;
import me.obteno.io.cps.R;

public final class ScheduleCalendarContentLambda implements Function2 {
    public static final ScheduleCalendarContentLambda INSTANCE = new ScheduleCalendarContentLambda();

    public final void render(Composer composer, int i) {
        // Nothing changed and the composer may skip this group.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // The trace key is the same number passed to composableLambdaInstance in
        // ScheduleCalendarContentSingletons, so trace events line up with that group.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-861954900, i, -1, "me.obteno.io.feature.schedule.calendar.ComposableSingletons$ScheduleCalendarContentKt.lambda$-861954900.<anonymous> (ScheduleCalendarContent.kt:446)");
        }
        // The string is looked up through the composer on every composition that is not skipped.
        IOTextKt.IOText(StringResources.getString(R.string.scheduleCalendarLabel, composer, 0), null, ColorPalette.INSTANCE.getLabelColor(), TextUnits.sp(12), IOTypeface.SEMI_BOLD, 0, i_2.b.a(), 0, 0L, 0L, null, null, false, null, composer, 27648, 0, 16290);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer and the second a Number, or the casts throw
        // ClassCastException.
        render((Composer) obj, ((Number) obj2).intValue());
        return r_2.a;
    }
}
