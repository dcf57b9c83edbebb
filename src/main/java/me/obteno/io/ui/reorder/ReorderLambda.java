/*
 * Function2 whose invoke casts its two arguments to a Composer and an int, calls renderContent to
 * run ReorderRoute, and returns r_2.a.
 */
package me.obteno.io.ui.reorder;

import U5.r_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

public final class ReorderLambda implements Function2 {
  public static final ReorderLambda INSTANCE = new ReorderLambda();

  public final void renderContent(Composer $composer, int $changed) {
    // If $changed has low two bits equal to 2 (for example, 10 & 3 = 2) and $composer.k() is true,
    // N() is called and ReorderRoute is not reached.
    if ((($changed & 3) == 2) && $composer.k()) {
      $composer.N();
      return;
    }
    // Q and the matching P below run only when ComposerKt.H() returns true.
    if (ComposerKt.H()) {
      ComposerKt.Q(-1167483275, $changed, -1,
          "me.obteno.io.ui.reorder.ComposableSingletons$ReorderActivityKt.lambda$-1167483275.<anonymous> (ReorderActivity.kt:19)");
    }
    ReorderRouteKt.ReorderRoute(null, $composer, 0, 1);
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
