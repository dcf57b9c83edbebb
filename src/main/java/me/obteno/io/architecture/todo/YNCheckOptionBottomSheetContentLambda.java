/*
 * Composable body that draws three text labels from string resources, all with 14 sp text and the
 * palette's text color. YNCheckOptionBottomSheetSingletons wraps the shared INSTANCE under key
 * -1108008110. invoke() unboxes the composer and the int flags argument, forwards them to
 * renderContent(), and returns Unit.
 */
package me.obteno.io.architecture.todo;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.style.i_2;

import kotlin.jvm.functions.Function2;

import app.resources2.StringIds;

import app.graphics.palette.ColorPalette;

import units.DpUnits;
import units.TextUnits;

import res.StringResources;

import jalderia.IOTextKt;

import stdlib.Unit;
import me.obteno.io.cps.R;

public final class YNCheckOptionBottomSheetContentLambda implements Function2 {
    public static final YNCheckOptionBottomSheetContentLambda INSTANCE = new YNCheckOptionBottomSheetContentLambda();

    @Override
    public Object invoke(Object p1, Object p2) {
        renderContent((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void renderContent(Composer composer, int i) {
        // The labels are skipped only when the low two bits of i equal 2 and composer.k() returns
        // true; i = 6 gives 6 & 3 = 2 and may skip, while i = 0 or i = 3 always draws.
        if ((i & 3) != 2 || !composer.k()) {
            if (ComposerKt.H()) {
                // Entered only when ComposerKt.H() is true, and paired with ComposerKt.P() under
                // the same test at the end of the drawing path.
                ComposerKt.Q(-1108008110, i, -1, "me.obteno.io.architecture.todo.ComposableSingletons$YNCheckOptionBottomSheetScreenKt.lambda$-1108008110.<anonymous> (YNCheckOptionBottomSheetScreen.kt:260)");
            }
            Modifier.Companion modifier = Modifier.a;
            // This label passes 14 dp as the first of four dp values to PaddingKt.l, while the
            // next two labels pass it as the third; all other values are 12 dp.
            IOTextKt.IOTextStyled(StringResources.stringResource(R.string.firstOptionLabel, composer, 0), PaddingKt.l(modifier, DpUnits.dp(14.0f), DpUnits.dp(12.0f), DpUnits.dp(12.0f), DpUnits.dp(12.0f)), ColorPalette.INSTANCE.getTextColor(), TextUnits.sp(14), null, 0, i_2.b.a(), 0, 0L, 0L, null, null, false, null, composer, 3072, 0, 16304);
            IOTextKt.IOTextStyled(StringResources.stringResource(R.string.secondOptionLabel, composer, 0), PaddingKt.l(modifier, DpUnits.dp(12.0f), DpUnits.dp(12.0f), DpUnits.dp(14.0f), DpUnits.dp(12.0f)), ColorPalette.INSTANCE.getTextColor(), TextUnits.sp(14), null, 0, i_2.b.a(), 0, 0L, 0L, null, null, false, null, composer, 3072, 0, 16304);
            IOTextKt.IOTextStyled(StringResources.stringResource(R.string.thirdOptionLabel, composer, 0), PaddingKt.l(modifier, DpUnits.dp(12.0f), DpUnits.dp(12.0f), DpUnits.dp(14.0f), DpUnits.dp(12.0f)), ColorPalette.INSTANCE.getTextColor(), TextUnits.sp(14), null, 0, i_2.b.a(), 0, 0L, 0L, null, null, false, null, composer, 3072, 0, 16304);
            if (ComposerKt.H()) {
                ComposerKt.P();
                return;
            }
            return;
        }
        // Reached only on the skip path described above.
        composer.N();
    }
}
