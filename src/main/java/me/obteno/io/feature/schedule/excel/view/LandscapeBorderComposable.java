/*
 * Draws an empty Box for the landscape screen. Its Modifier chain is built by PaddingKt.m,
 * SizeKt.f and BorderKt.g, using DpUnits.of(1) and the palette border color.
 * ScheduleExcelViewLandscapeComposables wraps INSTANCE under key -1875621989, the same value
 * traced here, and invoke is the entry point Compose uses.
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

public final class LandscapeBorderComposable implements Function2 {
    public static final LandscapeBorderComposable INSTANCE = new LandscapeBorderComposable();

    public final void renderBorder(Composer composer, int i) {
        // For example, i = 10 gives 10 & 3 = 2, so a true composer.k() leads to N() and an early
        // return; any other low-bit value draws the box.
        if ((i & 3) == 2 && composer.k()) {
            composer.N();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.traceEventStart(-1875621989, i, -1, "me.obteno.io.feature.schedule.excel.view.ComposableSingletons$ScheduleExcelViewLandscapeScreenKt.lambda$-1875621989.<anonymous> (ScheduleExcelViewLandscapeScreen.kt:127)");
        }
        Modifier.Companion modifierCompanion = Modifier.a;
        BoxKt.Box(BorderKt.g(SizeKt.f(PaddingKt.m(modifierCompanion, 0.0f, 0.0f, 0.0f, DpUnits.of(1), 7, null), 0.0f, 1, null), DpUnits.of(1), ColorPalette.INSTANCE.borderColor(), null, 4, null), composer, 0);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        // A null second argument fails with NullPointerException when it is unboxed through
        // intValue().
        renderBorder((Composer) obj, ((Number) obj2).intValue());
        return Unit.a;
    }
}
