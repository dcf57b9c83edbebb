/*
 * Keeps one shared composable lambda that wraps DocumentViewerLambda.INSTANCE under key 105494207.
 * It is built once at class load and returned by getComposableLambda.
 */
package me.obteno.io.feature.document.viewer;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import g6.o;

public final class DocumentViewerScreenComposables {
  public static final DocumentViewerScreenComposables INSTANCE = new DocumentViewerScreenComposables();

  public static o composableLambda = ComposableLambdaKt.composableLambdaInstance(105494207,
      false, DocumentViewerLambda.INSTANCE);

  public final o getComposableLambda() {
    return composableLambda;
  }
}
