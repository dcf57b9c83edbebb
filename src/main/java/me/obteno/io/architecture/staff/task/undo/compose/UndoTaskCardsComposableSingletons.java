/*
 * Holds one composable lambda wrapping UndoTaskCardsLambda, created once when the class loads.
 * getCardsContent returns that static field.
 */
package me.obteno.io.architecture.staff.task.undo.compose;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class UndoTaskCardsComposableSingletons {

 public static final UndoTaskCardsComposableSingletons INSTANCE = new UndoTaskCardsComposableSingletons();

 public static Function2 cardsContent = ComposableLambdaKt.composableLambdaInstance(-1766629122, false, UndoTaskCardsLambda.INSTANCE);

 public final Function2 getCardsContent() {
  return cardsContent;
 }
}
