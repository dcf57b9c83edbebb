/*
 * Supplies the body for the line-23 IOScaffold composable lambda as a singleton Function2 that
 * emits no UI, only an optional pair of trace start and end calls, and always returns Unit.
 */
package me.obteno.io.ui.util;

import base.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

public final class IOScaffoldLambda23 implements Function2<Composer, Integer, Unit> {
  public static final IOScaffoldLambda23 INSTANCE = new IOScaffoldLambda23();

  @Override
  public Unit invoke(Composer $composer, Integer $changed) {
    if (($changed & 0b0011) == 0b0010 && $composer.k()) {
      $composer.N();
    } else {
      if (ComposerKt.H()) {
        ComposerKt.traceEventStart(1671152173, $changed, -1, "me.obteno.io.ui.util.ComposableSingletons$IOScaffoldKt.lambda$1671152173.<anonymous> (IOScaffold.kt:23)");
      }

      // The closing P() call is guarded by the same H() test as the start call, so start and end
      // stay paired.
      if (ComposerKt.H()) {
        ComposerKt.P();
      }
    }
    return Unit.INSTANCE;
  }
}
