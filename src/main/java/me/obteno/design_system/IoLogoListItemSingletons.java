/*
 * Builds one shared wrapper around IoLogoListItemLambda.instance with key -1784282433 when the
 * class loads, and hands it out through a getter.
 */
package me.obteno.design_system;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class IoLogoListItemSingletons {
    public static final IoLogoListItemSingletons instance = new IoLogoListItemSingletons();
    /**
     * The field is public and not final, so any caller can replace the value that the getter
     * returns.
     */
    @NotNull
    public static Function2 logoListItemLambda = ComposableLambdaKt.c(-1784282433, false, IoLogoListItemLambda.instance);

    @NotNull
    public final Function2 getLogoListItemLambda() {
        return logoListItemLambda;
    }
}
