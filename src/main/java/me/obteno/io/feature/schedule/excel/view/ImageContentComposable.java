/*
 * Draws the R.drawable.scheduleExcelIcon image tinted with the palette icon color. The painter
 * comes from BaseDialogFragment.painterResource, and the tint filter from ColorFilter.Companion.c.
 * ScheduleExcelViewComposables wraps INSTANCE under key 2014997377, matching the trace key, and
 * Compose reaches it through invoke.
 */
package me.obteno.io.feature.schedule.excel.view;

import stdlib.Unit;

import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.ColorFilter;

import app.graphics.palette.ColorPalette;
import app.resources2.ResourceIds;

import flagTwoData.BaseDialogFragment;

import kotlin.jvm.functions.Function2;
import me.obteno.io.cps.R;

public final class ImageContentComposable implements Function2 {
    public static final ImageContentComposable INSTANCE = new ImageContentComposable();

    public final void renderImageContent(Composer composer, int i) {
        // Drawing is skipped only when bits 0–1 of i equal 2 and composer.k() is true. For
        // example, i = 3 gives 3 and always draws.
        if ((i & 3) == 2 && composer.k()) {
            composer.N();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.traceEventStart(2014997377, i, -1, "me.obteno.io.feature.schedule.excel.view.ComposableSingletons$ScheduleExcelViewScreenKt.lambda$2014997377.<anonymous> (ScheduleExcelViewScreen.kt:596)");
        }
        // The null second argument leaves the image with no content description, so accessibility
        // services get no label for this icon.
        ImageKt.Image(BaseDialogFragment.painterResource(R.drawable.scheduleExcelIcon, composer, 0), null, null, null, null, 0.0f, ColorFilter.Companion.c(ColorFilter.b, ColorPalette.INSTANCE.iconTint(), 0, 2, null), composer, 48, 60);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        renderImageContent((Composer) obj, ((Number) obj2).intValue());
        return Unit.a;
    }
}
