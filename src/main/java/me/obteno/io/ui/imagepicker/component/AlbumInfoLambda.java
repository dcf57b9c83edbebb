/*
 * Function2 whose invoke casts its arguments to a Composer and an int and calls renderContent,
 * which shows the album placeholder resource with a color filter. invoke then returns r_2.a.
 */
package me.obteno.io.ui.imagepicker.component;

import U5.r_2;

import W6.a_2;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;

import kotlin.jvm.functions.Function2;

import app.resources2.ResourceIds;
import me.obteno.io.cps.R;

public final class AlbumInfoLambda implements Function2 {
  public static final AlbumInfoLambda INSTANCE = new AlbumInfoLambda();

  public final void renderContent(Composer $composer, int $changed) {
    // With $changed low bits equal to 2 (for example, 2 & 3 = 2) and $composer.k() true, it calls
    // N() and returns without building the modifier or the image.
    if ((($changed & 3) == 2) && $composer.k()) {
      $composer.N();
      return;
    }
    // ComposerKt.Q and the closing ComposerKt.P are called only when ComposerKt.H() is true.
    if (ComposerKt.H()) {
      ComposerKt.Q(516021314, $changed, -1,
          "me.obteno.io.ui.imagepicker.component.ComposableSingletons$AlbumInfoKt.lambda$516021314.<anonymous> (AlbumInfo.kt:64)");
    }
    // Starts from Modifier.Companion and passes it through SizeKt.p with o0.h_2.g(40). The result
    // is the third argument to ImageKt.a below.
    Modifier modifier = SizeKt.p(Modifier.Companion, o0.h_2.g(40));
    // Passes the R.id.albumPlaceholder resource resolved through i0.e_2.c with the current
    // composer, and null as the second argument. The color filter comes from
    // ColorFilter.Companion.c applied to a_2.a.c().
    ImageKt.a(i0.e_2.c(R.id.albumPlaceholder, $composer, 0), null, modifier, null, null, 0.0F, ColorFilter.Companion.c(ColorFilter.Companion, a_2.a.c(), 0, 2, null), $composer, 432, 56);
    if (ComposerKt.H()) {
      ComposerKt.P();
    }
  }

  @Override
  public Object invoke(Object p1v, Object p2v) {
    renderContent((Composer) p1v, ((Number) p2v).intValue());
    return r_2.a;
  }
}
