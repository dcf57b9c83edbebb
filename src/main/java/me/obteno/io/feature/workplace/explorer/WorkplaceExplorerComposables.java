/*
 * Wraps ComponentSlot and ProgressIndicatorSlot once each in composable lambda instances held in
 * static fields. The getters hand back those same wrapper objects on every call.
 */
package me.obteno.io.feature.workplace.explorer;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Holds the composable lambda instances used by the workplace explorer route.
 */
public final class WorkplaceExplorerComposables {

  public static final WorkplaceExplorerComposables INSTANCE = new WorkplaceExplorerComposables();

  /**
   * The key -1558844338 is the same number ComponentSlot.render passes to traceEventStart.
   */
  public static Function2 componentSlot =
      ComposableLambdaKt.composableLambdaInstance(
          -1558844338,
          false,
          ComponentSlot.INSTANCE);

  /**
   * The key -1862962470 is the same number ProgressIndicatorSlot.render passes to traceEventStart.
   */
  public static Function2 progressIndicatorSlot =
      ComposableLambdaKt.composableLambdaInstance(
          -1862962470,
          false,
          ProgressIndicatorSlot.INSTANCE);

  public final Function2 getComponentSlot() {
    return componentSlot;
  }

  public final Function2 getProgressIndicatorSlot() {
    return progressIndicatorSlot;
  }
}
