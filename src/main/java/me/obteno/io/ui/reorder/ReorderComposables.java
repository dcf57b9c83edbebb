/*
 * Keeps a single static Function2 built by ComposableLambdaKt.c from ReorderLambda.INSTANCE with
 * the number -1167483275, which ReorderLambda also passes to ComposerKt.Q. getRouteContent returns
 * it unchanged.
 */
package me.obteno.io.ui.reorder;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class ReorderComposables {
  public static final ReorderComposables INSTANCE = new ReorderComposables();

  // Composable lambda that shows the reorder route.
  public static Function2 routeContent = ComposableLambdaKt.c(-1167483275, false, ReorderLambda.INSTANCE);

  public final Function2 getRouteContent() {
    return routeContent;
  }
}
