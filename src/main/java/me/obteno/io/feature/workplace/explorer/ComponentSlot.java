/*
 * Composable body that draws the bottom sheet handle, shared as the single INSTANCE. invoke
 * unboxes the composer and the change mask, calls render and returns Unit, so the object fits the
 * two-argument function shape that WorkplaceExplorerComposables wraps.
 */
package me.obteno.io.feature.workplace.explorer;

import runtime.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

import me.obteno.io.feature.workplace.explorer.component.BottomSheetHandleKt;

public final class ComponentSlot implements Function2 {
  public static final ComponentSlot INSTANCE = new ComponentSlot();

  public final void render(Composer $composer, int $changed) {
    // When the low two bits of the mask equal 2 and $composer.k() returns true, only $composer.N()
    // runs and no handle is drawn.
    if (($changed & 3) == 2 && $composer.k()) {
      $composer.N();
    } else {
      // The trace start here and the P call below share the same H guard, so they stay paired.
      if (ComposerKt.H()) {
        ComposerKt.traceEventStart(-1558844338, $changed, -1, "me.obteno.io.feature.workplace.explorer.ComposableSingletons$WorkplaceExplorerRouteKt.lambda$-1558844338.<anonymous> (WorkplaceExplorerRoute.kt:298)");
      }

      BottomSheetHandleKt.BottomSheetHandle($composer, 0);
      if (ComposerKt.H()) {
        ComposerKt.P();
      }
    }
  }

  /**
   * Casts fail if the arguments are not a Composer and a Number.
   */
  @Override
  public Object invoke(Object composer, Object changed) {
    this.render((Composer) composer, ((Number) changed).intValue());
    return Unit.INSTANCE;
  }
}
