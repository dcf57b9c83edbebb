/*
 * Supplies the body for the line-22 IOScaffold composable lambda as a singleton Function2 that
 * emits no UI, only an optional pair of trace start and end calls, and always returns Unit.
 */
package me.obteno.io.ui.util;

import base.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

public final class IOScaffoldLambda22 implements Function2<Composer, Integer, Unit> {
  public static final IOScaffoldLambda22 INSTANCE = new IOScaffoldLambda22();

  @Override
  public Unit invoke(Composer $composer, Integer $changed) {
    // The first branch is taken only when the low two bits of $changed are exactly 0b10 and k()
    // returns true; values such as 0b01 or 0b11 always run the traced block.
    if (($changed & 0b0011) == 0b0010 && $composer.k()) {
      $composer.N();
    } else {
      if (ComposerKt.H()) {
        ComposerKt.traceEventStart(889704733, $changed, -1, "me.obteno.io.ui.util.ComposableSingletons$IOScaffoldKt.lambda$889704733.<anonymous> (IOScaffold.kt:22)");
      }

      if (ComposerKt.H()) {
        ComposerKt.P();
      }
    }
    return Unit.INSTANCE;
  }
}
