/*
 * Keeps one static Function2 created by ComposableLambdaKt.c from AlbumInfoLambda.INSTANCE and the
 * number 516021314, the same number AlbumInfoLambda passes to ComposerKt.Q. The getter returns
 * that shared instance.
 */
package me.obteno.io.ui.imagepicker.component;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class AlbumInfoComposables {
  public static final AlbumInfoComposables INSTANCE = new AlbumInfoComposables();

  // Composable lambda that draws the tinted album placeholder icon.
  public static Function2 albumPlaceholderIcon = ComposableLambdaKt.c(516021314, false, AlbumInfoLambda.INSTANCE);

  public final Function2 getAlbumPlaceholderIcon() {
    return albumPlaceholderIcon;
  }
}
