/*
 * Renders ScheduleCalendarBottomContentKt.CalendarBottomContent as a Function2 body.
 * ScheduleExcelViewComposables wraps the shared INSTANCE under key 1843294939, the same key passed
 * to traceEventStart here.
 */
package me.obteno.io.feature.schedule.excel.view;

import stdlib.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

import me.obteno.io.feature.schedule.calendar.view.ScheduleCalendarBottomContentKt;

public final class CalendarContentComposable implements Function2 {
    public static final CalendarContentComposable INSTANCE = new CalendarContentComposable();

    public final void renderCalendarContent(Composer composer, int i) {
        // The method returns early only when i & 3 equals 2 and composer.k() is true. For example,
        // i = 2 can skip but i = 0 cannot.
        if ((i & 3) == 2 && composer.k()) {
            composer.N();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.traceEventStart(1843294939, i, -1, "me.obteno.io.feature.schedule.excel.view.ComposableSingletons$ScheduleExcelViewScreenKt.lambda$1843294939.<anonymous> (ScheduleExcelViewScreen.kt:225)");
        }
        ScheduleCalendarBottomContentKt.CalendarBottomContent(composer, 0);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        // Casts both arguments before delegating, so wrong argument types fail here and not inside
        // the renderer.
        renderCalendarContent((Composer) obj, ((Number) obj2).intValue());
        return Unit.a;
    }
}
