/*
 * Wraps each of the four stateless IOScaffoldLambda singletons in a Compose composable lambda
 * once, during class initialization, and hands them out through getters on the INSTANCE singleton.
 * Each key passed to composableLambdaInstance matches the key its lambda reports to
 * traceEventStart, and the false argument is passed as the tracked flag.
 */
package me.obteno.io.ui.util;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

/**
 * Holds the composable lambda instances of IOScaffold, one per source line (22 to 25).
 */
public final class IOScaffoldComposables {
  public static final IOScaffoldComposables INSTANCE = new IOScaffoldComposables();

  /**
   * These fields are public and non-final, so assigning one changes what the matching getter
   * returns from then on.
   */
  public static Function2 lambdaAt22 =
      ComposableLambdaKt.composableLambdaInstance(
          889704733, false, IOScaffoldLambda22.INSTANCE);

  public static Function2 lambdaAt23 =
      ComposableLambdaKt.composableLambdaInstance(
          1671152173, false, IOScaffoldLambda23.INSTANCE);

  public static Function2 lambdaAt24 =
      ComposableLambdaKt.composableLambdaInstance(
          928367916, false, IOScaffoldLambda24.INSTANCE);

  public static Function2 lambdaAt25 =
      ComposableLambdaKt.composableLambdaInstance(
          1857619981, false, IOScaffoldLambda25.INSTANCE);



  public final Function2 getLambdaAt23() {
    return lambdaAt23;
  }

  public final Function2 getLambdaAt25() {
    return lambdaAt25;
  }

  public final Function2 getLambdaAt22() {
    return lambdaAt22;
  }

  public final Function2 getLambdaAt24() {
    return lambdaAt24;
  }


}
