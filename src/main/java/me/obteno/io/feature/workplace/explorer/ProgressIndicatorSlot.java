/*
 * Composable body that draws the explorer icon drawable, shared as the single INSTANCE. render
 * passes the palette's icon tint, converted through s0_2.g, to drawJaldeRia and leaves the
 * remaining arguments to that call's defaults. invoke unboxes the composer and the change mask,
 * forwards them to render and returns Unit.
 */
package me.obteno.io.feature.workplace.explorer;

import runtime.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.s0_2;

import app.graphics.palette.ColorPalette;

import jalderia.ImageComposables;

import kotlin.jvm.functions.Function2;
import me.obteno.io.cps.R;

public final class ProgressIndicatorSlot implements Function2 {
  public static final ProgressIndicatorSlot INSTANCE = new ProgressIndicatorSlot();

  public final void render(Composer $composer, int $changed) {
    // When the low two bits of the mask equal 2 and $composer.k() returns true, only $composer.N()
    // runs and nothing is drawn.
    if (($changed & 3) == 2 && $composer.k()) {
      $composer.N();
    } else {
      // The trace start and the later P call are both behind the same H check, so either both run
      // or neither does.
      if (ComposerKt.H()) {
        ComposerKt.traceEventStart(-1862962470, $changed, -1, "me.obteno.io.feature.workplace.explorer.ComposableSingletons$WorkplaceExplorerRouteKt.lambda$-1862962470.<anonymous> (WorkplaceExplorerRoute.kt:440)");
      }

      // The trailing 60 is a default-argument mask telling drawJaldeRia which of the null and 0.0F
      // arguments to replace with its defaults.
      ImageComposables.drawJaldeRia(R.drawable.explorerIcon, s0_2.g(ColorPalette.INSTANCE.getIconTint()), null, null, null, 0.0F, $composer, 0, 60);
      if (ComposerKt.H()) {
        ComposerKt.P();
      }
    }
  }

  /**
   * Adapter for the generic function shape; a non-Composer first argument or non-Number second
   * argument throws ClassCastException.
   */
  @Override
  public Object invoke(Object composer, Object changed) {
    this.render((Composer) composer, ((Number) changed).intValue());
    return Unit.INSTANCE;
  }
}
