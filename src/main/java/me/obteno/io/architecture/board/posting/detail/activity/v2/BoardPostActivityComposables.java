/*
 * Keeps one composable wrapper, built with key 116835319 around
 * BoardPostActivityComposableLambda.INSTANCE, for use as route content.
 */
package me.obteno.io.architecture.board.posting.detail.activity.v2;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class BoardPostActivityComposables {
    public static final BoardPostActivityComposables INSTANCE = new BoardPostActivityComposables();

    public static Function2 routeContent = ComposableLambdaKt.c(116835319, false, BoardPostActivityComposableLambda.INSTANCE);

    /**
     * Returns the static field, so every caller shares the same wrapper.
     */
    public final Function2 getRouteContent() {
        return routeContent;
    }
}
