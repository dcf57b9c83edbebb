/*
 * Draws the QR toggle's title as one semi-bold IOTextStyled text from the qrToggleTitle string
 * resource, in titleTextColor and with no modifier. Its font size comes from DpExtKt.dpToSp
 * applied to a value built from 12, and that call takes the composer. So the size is worked out
 * during composition instead of being a fixed literal, as it is in QrLabelComposable.
 */
package me.obteno.io.architecture.staff.home.compose.card.attendance.toggle;

import U5.r_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.style.i_2;

import jalderia.IOTextKt;

import kotlin.jvm.functions.Function2;

import me.obteno.design_system.ext.DpExtKt;
import me.obteno.design_system.util.IOTypeface;

import app.graphics.palette.ColorPalette;
import app.resources2.StringIds;
import me.obteno.io.cps.R;

public final class TitleComposable implements Function2 {
  public static final TitleComposable instance = new TitleComposable();

  public final void render(Composer composer, int changed) {
    // Skips the whole body when the low two bits of changed equal 2 and the composer reports that
    // it may skip.
    if ((changed & 3) == 2) {
      if (composer.getSkipping()) {
        composer.skipToGroupEnd();
        return;
      }
    }
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
          -280300253,
          changed,
          -1,
          "me.obteno.io.architecture.staff.home.compose.card.attendance.toggle.ComposableSingletons$QRToggleKt.lambda$-280300253.<anonymous> (QRToggle.kt:91)");
    }
    String text = i0.h_2.b(R.string.qrToggleTitle, composer, 0);
    long textColor = ColorPalette.INSTANCE.titleTextColor();
    long fontSize = DpExtKt.dpToSp(o0.h_2.g(12), composer, 6);
    // Null is passed where QrLabelComposable passes its sized modifier, so the title carries no
    // padding or size of its own.
    IOTextKt.IOTextStyled(
        text,
        null,
        textColor,
        fontSize,
        IOTypeface.SEMI_BOLD,
        0,
        i_2.b.a(),
        0,
        0L,
        0L,
        null,
        null,
        false,
        null,
        composer,
        24576,
        0,
        16290);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
  }

  @Override
  public Object invoke(Object composer, Object changed) {
    // The casts throw unless the arguments are a Composer and a Number; the value returned is
    // always r_2.a.
    render((Composer) composer, ((Number) changed).intValue());
    return r_2.a;
  }
}
