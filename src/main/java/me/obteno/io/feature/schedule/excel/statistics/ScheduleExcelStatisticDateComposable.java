/*
 * Singleton three-argument composable body that draws one separator, passing true and the
 * palette's separator color to ExcelSeparator. ScheduleExcelStatisticDateComposables wraps
 * INSTANCE in a composable lambda with the same key, -1983535966, that is passed to
 * traceEventStart, so the index-taking lambda and its trace events match.
 */
package me.obteno.io.feature.schedule.excel.statistics;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function3;

import app.graphics.palette.ColorPalette;

import me.obteno.io.feature.schedule.excel.ScheduleExcelContentKt;

public final class ScheduleExcelStatisticDateComposable implements Function3 {
    public static final ScheduleExcelStatisticDateComposable INSTANCE = new ScheduleExcelStatisticDateComposable();

    public final void render(int index, Composer composer, int changed) {
        // Nothing changed and the composer may skip this group
        if ((changed & 17) == 16 && composer.k()) {
            // Reached only when changed & 17 equals 16 and composer.k() is true; changed = 16 or
            // 48 both yield 16 and return early, while changed = 17 yields 17 and renders.
            composer.N();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.traceEventStart(-1983535966, changed, -1, "me.obteno.io.feature.schedule.excel.statistics.ComposableSingletons$ScheduleExcelStatisticDateContentKt.lambda$-1983535966.<anonymous> (ScheduleExcelStatisticDateContent.kt:118)");
        }
        // Passes 6 as the separator's changed mask and 0 as its last argument.
        ScheduleExcelContentKt.ExcelSeparator(true, ColorPalette.INSTANCE.getSeparatorColor(), composer, 6, 0);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }

    @Override // kotlin.jvm.functions.Function3
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // Unboxes the first and third arguments through Number; a non-Number in either slot throws
        // ClassCastException.
        render(((Number) obj).intValue(), (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }
}
