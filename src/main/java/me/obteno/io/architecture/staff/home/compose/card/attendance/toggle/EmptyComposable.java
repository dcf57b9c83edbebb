/*
 * A composable body that draws nothing: render only runs the skip check and the optional trace
 * events. invoke adapts render to Function2 so QRToggleComposableSingletons can wrap the shared
 * instance as emptyLambda, under the same key this class passes to traceEventStart.
 */
package me.obteno.io.architecture.staff.home.compose.card.attendance.toggle;

import U5.r_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

public final class EmptyComposable implements Function2 {
  public static final EmptyComposable instance = new EmptyComposable();

  public final void render(Composer composer, int changed) {
    // When the low two bits of changed equal 2 and the composer reports that it may skip, the rest
    // of the group is skipped and no trace event starts.
    if ((changed & 3) == 2) {
      if (composer.getSkipping()) {
        composer.skipToGroupEnd();
        return;
      }
    }
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
          -808355591,
          changed,
          -1,
          "me.obteno.io.architecture.staff.home.compose.card.attendance.toggle.ComposableSingletons$QRToggleKt.lambda$-808355591.<anonymous> (QRToggle.kt:157)");
    }
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
  }

  @Override
  public Object invoke(Object composer, Object changed) {
    // The casts fail with ClassCastException unless the arguments are a Composer and a Number; any
    // Number subclass is accepted and narrowed with intValue.
    render((Composer) composer, ((Number) changed).intValue());
    return r_2.a;
  }
}
