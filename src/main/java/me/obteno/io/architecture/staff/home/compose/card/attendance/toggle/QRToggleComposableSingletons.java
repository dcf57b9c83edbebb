/*
 * Wraps the three renderer singletons as composable lambdas once, when the class is initialized.
 * Each lambda is keyed by the same number its renderer passes to traceEventStart. The static
 * fields are shared across the process, and the instance getters only return them, so every caller
 * reaches the same three lambda objects.
 */
package me.obteno.io.architecture.staff.home.compose.card.attendance.toggle;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class QRToggleComposableSingletons {
  public static final QRToggleComposableSingletons instance = new QRToggleComposableSingletons();

  public static Function2 titleLambda =
      ComposableLambdaKt.composableLambdaInstance(
          -280300253,
          false,
          TitleComposable.instance);

  public static Function2 emptyLambda =
      ComposableLambdaKt.composableLambdaInstance(
          -808355591,
          false,
          EmptyComposable.instance);

  public static Function2 qrLabelLambda =
      ComposableLambdaKt.composableLambdaInstance(
          -798585030,
          false,
          QrLabelComposable.instance);

  public final Function2 getTitleLambda() {
    return titleLambda;
  }

  public final Function2 getQrLabelLambda() {
    return qrLabelLambda;
  }

  public final Function2 getEmptyLambda() {
    return emptyLambda;
  }
}
