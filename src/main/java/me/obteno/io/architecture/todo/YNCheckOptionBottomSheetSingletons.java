/*
 * Builds two composable lambdas once, in the static initializer, by passing each lambda's INSTANCE
 * and an integer key to ComposableLambdaKt.c, and exposes them through getters.
 */
package me.obteno.io.architecture.todo;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class YNCheckOptionBottomSheetSingletons {
    public static final YNCheckOptionBottomSheetSingletons INSTANCE;
    public static Function2 emptyContentLambda;
    public static Function2 contentLambda;

    public final Function2 getEmptyContentLambda() {
        return this.emptyContentLambda;
    }

    public final Function2 getContentLambda() {
        return this.contentLambda;
    }

    static {
        YNCheckOptionBottomSheetSingletons yNCheckOptionBottomSheetSingletons = new YNCheckOptionBottomSheetSingletons();
        INSTANCE = yNCheckOptionBottomSheetSingletons;
        // Keys 932666995 and -1108008110 are the same ones each lambda passes to ComposerKt.Q.
        emptyContentLambda = ComposableLambdaKt.c(932666995, false, YNCheckOptionBottomSheetEmptyLambda.INSTANCE);
        contentLambda = ComposableLambdaKt.c(-1108008110, false, YNCheckOptionBottomSheetContentLambda.INSTANCE);
    }
}
