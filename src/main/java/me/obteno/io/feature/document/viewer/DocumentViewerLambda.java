/*
 * A singleton function object whose generic j entry unboxes its five arguments and forwards them
 * to invoke, which emits no content and only branches on the change mask.
 */
package me.obteno.io.feature.document.viewer;

import U5.r_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import g6.o;

public final class DocumentViewerLambda implements o {
  public static final DocumentViewerLambda INSTANCE = new DocumentViewerLambda();

  /**
   * Empty composable body; only records trace events when tracing is active.
   */
  public final void invoke(
      int index, float x, float y, Composer composer, int changed) {
    // The mask 0x401 makes this true only when bit 0x400 is set and bit 0x1 is clear; changed=1024
    // passes, while 1025 fails.
    if ((changed & 0x401) == 1024 && composer.k()) {
      composer.N();
    } else {
      if (ComposerKt.H()) {
        // Uses the same key, 105494207, as the composableLambdaInstance call in
        // DocumentViewerScreenComposables.
        ComposerKt.traceEventStart(105494207, changed, -1,
            "me.obteno.io.feature.document.viewer.ComposableSingletons$DocumentViewerScreenKt.lambda$105494207.<anonymous> (DocumentViewerScreen.kt:168)");
      }

      if (ComposerKt.H()) {
        ComposerKt.P();
      }
    }
  }

  @Override
  public Object j(Object index, Object x, Object y, Object composer, Object changed) {
    this.invoke(((Number) index).intValue(), ((Number) x).floatValue(), ((Number) y).floatValue(),
        (Composer) composer, ((Number) changed).intValue());
    return r_2.a;
  }
}
