/*
 * Function2 singleton that draws BoardPostActivityRoute with the Composer it receives;
 * BoardPostActivityComposables wraps INSTANCE as its route content.
 */
package me.obteno.io.architecture.board.posting.detail.activity.v2;

import U5.r_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

public final class BoardPostActivityComposableLambda implements Function2 {
    public static final BoardPostActivityComposableLambda INSTANCE = new BoardPostActivityComposableLambda();

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composerArg, Object changedArg) {
        // Unboxes the change flags to an int, delegates to the typed overload and returns r_2.a.
        invoke((Composer) composerArg, ((Number) changedArg).intValue());
        return r_2.a;
    }

    public final void invoke(Composer $composer, int $changed) {
        // Compose only when inputs changed or the composer cannot skip
        if (($changed & 3) != 2 || !$composer.k()) {
            if (ComposerKt.H()) {
                ComposerKt.Q(116835319, $changed, -1, "me.obteno.io.architecture.board.posting.detail.activity.v2.ComposableSingletons$BoardPostActivityActivityKt.lambda$116835319.<anonymous> (BoardPostActivityActivity.kt:29)");
            }
            // The route gets null as its first argument with flags 0 and 1.
            BoardPostActivityRouteKt.BoardPostActivityRoute(null, $composer, 0, 1);
            if (ComposerKt.H()) {
                ComposerKt.P();
                return;
            }
            return;
        }
        $composer.N();
    }
}
