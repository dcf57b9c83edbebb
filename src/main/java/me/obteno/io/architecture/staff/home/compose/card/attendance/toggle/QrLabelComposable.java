/*
 * Draws the QR toggle's label as two IOTextStyled texts in sequence: first the string resource
 * qrToggleLabel, then the literal "QR". Both use labelTextColor, size 11 and the semi-bold
 * typeface. Each text gets its own modifier chain, built from Modifier.Companion through
 * PaddingKt.l and then SizeKt.p with 24. The four PaddingKt.l values are mirrored: 0.5 is the
 * third value for the first text and the first value for the second, and the rest are 1.
 */
package me.obteno.io.architecture.staff.home.compose.card.attendance.toggle;

import U5.r_2;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.style.i_2;

import jalderia.IOTextKt;

import kotlin.jvm.functions.Function2;

import me.obteno.design_system.util.IOTypeface;

import o0.v_2;

import app.graphics.palette.ColorPalette;
import app.resources2.StringIds;
import me.obteno.io.cps.R;

public final class QrLabelComposable implements Function2 {
  public static final QrLabelComposable instance = new QrLabelComposable();

  public final void render(Composer composer, int changed) {
    // The body is skipped only when the low two bits of changed equal 2 and the composer allows
    // skipping; otherwise both texts are emitted again.
    if ((changed & 3) == 2) {
      if (composer.getSkipping()) {
        composer.skipToGroupEnd();
        return;
      }
    }
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
          -798585030,
          changed,
          -1,
          "me.obteno.io.architecture.staff.home.compose.card.attendance.toggle.ComposableSingletons$QRToggleKt.lambda$-798585030.<anonymous> (QRToggle.kt:159)");
    }
    Modifier modifier =
        PaddingKt.l(
            Modifier.Companion,
            o0.h_2.g(1),
            o0.h_2.g(1),
            o0.h_2.g(0.5f),
            o0.h_2.g(1));
    Modifier modifier2 =
        SizeKt.p(
            modifier,
            o0.h_2.g(24));
    // The label text is resolved through the composer from the qrToggleLabel resource, unlike the
    // second text, which is a literal.
    String text = i0.h_2.b(R.string.qrToggleLabel, composer, 0);
    long textColor = ColorPalette.INSTANCE.labelTextColor();
    long fontSize = v_2.f(11);
    int textAlign = i_2.b.a();
    long lineHeight = 0;
    IOTextKt.IOTextStyled(
        text,
        modifier2,
        textColor,
        fontSize,
        IOTypeface.SEMI_BOLD,
        0,
        textAlign,
        0,
        0L,
        lineHeight,
        null,
        null,
        false,
        null,
        composer,
        27648,
        0,
        16288);
    // This is the same chain as modifier and modifier2, but the 0.5 value moves from the third
    // PaddingKt.l argument to the first.
    Modifier modifier3 =
        PaddingKt.l(
            Modifier.Companion,
            o0.h_2.g(0.5f),
            o0.h_2.g(1),
            o0.h_2.g(1),
            o0.h_2.g(1));
    Modifier modifier4 =
        SizeKt.p(
            modifier3,
            o0.h_2.g(24));
    // This text is a fixed literal rather than a resource, so it stays "QR" whatever resources are
    // loaded.
    String text2 = "QR";
    long textColor2 = ColorPalette.INSTANCE.labelTextColor();
    long fontSize2 = v_2.f(11);
    int textAlign2 = i_2.b.a();
    long lineHeight2 = 0;
    IOTextKt.IOTextStyled(
        text2,
        modifier4,
        textColor2,
        fontSize2,
        IOTypeface.SEMI_BOLD,
        0,
        textAlign2,
        0,
        0L,
        lineHeight2,
        null,
        null,
        false,
        null,
        composer,
        27654,
        0,
        16288);
    // Ends the trace only if one is in progress, matching the start call above.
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
