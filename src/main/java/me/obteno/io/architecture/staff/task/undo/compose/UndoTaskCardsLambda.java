/*
 * Renders the undo task cards text as the body of a Compose lambda, shared as one instance by
 * UndoTaskCardsComposableSingletons.
 */
package me.obteno.io.architecture.staff.task.undo.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

import res.StringResources;
import app.resources2.StringIds;
import app.graphics.palette.ColorPalette;
import jalderia.IOTextKt;
import unit.TextUnits;
import util.UnitValue;
import me.obteno.io.cps.R;

public final class UndoTaskCardsLambda implements Function2 {

 public static final UndoTaskCardsLambda INSTANCE = new UndoTaskCardsLambda();

 @Override
 public Object invoke(Object composer, Object changed) {
  // Unboxes the change flags from a Number before rendering, and the return value is always
  // UnitValue.INSTANCE.
  renderCard((Composer) composer, ((Number) changed).intValue());
  return UnitValue.INSTANCE;
 }

 public final void renderCard(Composer $composer, int $changed) {
  // When the low two bits of $changed equal 2 and $composer.k() holds, N() is called and no text
  // is emitted.
  if ((($changed & 3) == 2) && $composer.k()) {
   $composer.N();
  } else {
   if (ComposerKt.H()) {
    // The trace call uses the same key that UndoTaskCardsComposableSingletons passes when it
    // creates the lambda.
    ComposerKt.traceEventStart(-1766629122, $changed, -1, "me.obteno.io.architecture.staff.task.undo.compose.ComposableSingletons$UndoTaskCardsKt.lambda$-1766629122.<anonymous> (UndoTaskCards.kt:430)");
   }
   IOTextKt.IOTextStyled(StringResources.stringResource(R.string.undoTaskCardsText, $composer, 0), null, 
           ColorPalette.INSTANCE.textColor(), TextUnits.sp(16), null, 0, 0, 0, 0L, 0L, null, 
           null, false, null, $composer, 3072, 0, 16370);
   if (ComposerKt.H()) {
    ComposerKt.P();
   }
  }
 }
}
