/*
 * Singleton composable body that draws the shared calendar bottom-content header for the
 * spreadsheet statistics screen. ScheduleExcelStatisticComposables wraps INSTANCE in a composable
 * lambda whose key equals the -1331665971 passed to traceEventStart here, keeping trace events
 * tied to that lambda.
 */
package me.obteno.io.feature.schedule.excel.statistics;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

import me.obteno.io.feature.schedule.calendar.view.ScheduleCalendarBottomContentKt;

public final class ScheduleExcelStatisticComposable implements Function2 {
    public static final ScheduleExcelStatisticComposable INSTANCE = new ScheduleExcelStatisticComposable();

    public final void render(Composer composer, int changed) {
        // Nothing changed and the composer may skip this group
        if ((changed & 3) == 2 && composer.k()) {
            // Reached only when changed & 3 equals 2 and composer.k() is true; changed = 2 yields
            // 2 and returns early, while changed = 1 yields 1 and renders.
            composer.N();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.traceEventStart(-1331665971, changed, -1, "me.obteno.io.feature.schedule.excel.statistics.ComposableSingletons$ScheduleExcelStatisticScreenKt.lambda$-1331665971.<anonymous> (ScheduleExcelStatisticScreen.kt:142)");
        }
        // The header receives 0 as its own changed mask.
        ScheduleCalendarBottomContentKt.BottomContentHeader(composer, 0);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        // Unboxes the second argument through Number, so a non-Number value throws
        // ClassCastException before rendering.
        render((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
