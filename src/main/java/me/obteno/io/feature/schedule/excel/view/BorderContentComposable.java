/*
 * Draws an empty Box styled by a Modifier chain built inside-out: PaddingKt.m, then SizeKt.f, then
 * BorderKt.g, which takes DpUnits.of(1) and the palette border color. ScheduleExcelViewComposables
 * wraps INSTANCE under key 567062221, the same key this file traces with, and Compose calls it
 * through invoke.
 */
package me.obteno.io.feature.schedule.excel.view;

import stdlib.Unit;

import androidx.compose.foundation.BorderKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import app.graphics.palette.ColorPalette;

import busyData.DpUnits;

import kotlin.jvm.functions.Function2;

public final class BorderContentComposable implements Function2 {
    public static final BorderContentComposable INSTANCE = new BorderContentComposable();

    public final void renderBorder(Composer composer, int i) {
        // The low two bits of i choose the skip path. For example, i = 6 gives 6 & 3 = 2, so if
        // composer.k() is true the method calls N() and returns without drawing; i = 1 gives 1 and
        // always draws.
        if ((i & 3) == 2 && composer.k()) {
            composer.N();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.traceEventStart(567062221, i, -1, "me.obteno.io.feature.schedule.excel.view.ComposableSingletons$ScheduleExcelViewScreenKt.lambda$567062221.<anonymous> (ScheduleExcelViewScreen.kt:296)");
        }
        Modifier.Companion modifierCompanion = Modifier.a;
        BoxKt.Box(BorderKt.g(SizeKt.f(PaddingKt.m(modifierCompanion, 0.0f, 0.0f, 0.0f, DpUnits.of(1), 7, null), 0.0f, 1, null), DpUnits.of(1), ColorPalette.INSTANCE.borderColor(), null, 4, null), composer, 0);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        // A first argument that is not a Composer throws ClassCastException, and a null second
        // argument throws NullPointerException on intValue().
        renderBorder((Composer) obj, ((Number) obj2).intValue());
        return Unit.a;
    }
}
