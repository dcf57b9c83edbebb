/*
 * Keeps a single static Function2, built once by ComposableLambdaKt.c from
 * ImagePickerLambda.INSTANCE and the number 239827975, which ImagePickerLambda also passes to
 * ComposerKt.Q. getRouteContent returns that same object.
 */
package me.obteno.io.ui.imagepicker;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class ImagePickerComposables {
  public static final ImagePickerComposables INSTANCE = new ImagePickerComposables();

  // Composable lambda that shows the image picker route.
  public static Function2 routeContent = ComposableLambdaKt.c(239827975, false, ImagePickerLambda.INSTANCE);

  public final Function2 getRouteContent() {
    return routeContent;
  }
}
