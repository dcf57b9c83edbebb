/*
 * Function2 whose invoke unpacks a Composer and an int from its two arguments, passes them to
 * renderContent, which calls ImagePickerRoute, and returns r_2.a.
 */
package me.obteno.io.ui.imagepicker;

import U5.r_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

public final class ImagePickerLambda implements Function2 {
  public static final ImagePickerLambda INSTANCE = new ImagePickerLambda();

  public final void renderContent(Composer $composer, int $changed) {
    // When the low two bits of $changed equal 2 and $composer.k() is true, N() is called and the
    // route is not reached. For example, $changed 6 gives 6 & 3 = 2.
    if ((($changed & 3) == 2) && $composer.k()) {
      $composer.N();
      return;
    }
    // Q here and P below run only when ComposerKt.H() returns true, bracketing the route call.
    if (ComposerKt.H()) {
      ComposerKt.Q(239827975, $changed, -1,
          "me.obteno.io.ui.imagepicker.ComposableSingletons$ImagePickerActivityKt.lambda$239827975.<anonymous> (ImagePickerActivity.kt:17)");
    }
    ImagePickerRouteKt.ImagePickerRoute(null, $composer, 0, 1);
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
