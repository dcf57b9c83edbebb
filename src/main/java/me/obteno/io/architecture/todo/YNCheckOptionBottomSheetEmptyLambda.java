/*
 * Composable body that draws nothing: besides the ComposerKt.Q and ComposerKt.P pair guarded by
 * ComposerKt.H(), it does no work. On the skip path it calls composer.N().
 * YNCheckOptionBottomSheetSingletons wraps INSTANCE under key 932666995.
 */
package me.obteno.io.architecture.todo;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

import stdlib.Unit;

public final class YNCheckOptionBottomSheetEmptyLambda implements Function2 {
    public static final YNCheckOptionBottomSheetEmptyLambda INSTANCE = new YNCheckOptionBottomSheetEmptyLambda();

    @Override
    public Object invoke(Object p1, Object p2) {
        renderPlaceholder((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void renderPlaceholder(Composer composer, int i) {
        // Same skip rule as the content lambda: low two bits of i equal to 2 and composer.k()
        // true.
        if ((i & 3) != 2 || !composer.k()) {
            if (ComposerKt.H()) {
                ComposerKt.Q(932666995, i, -1, "me.obteno.io.architecture.todo.ComposableSingletons$YNCheckOptionBottomSheetScreenKt.lambda$932666995.<anonymous> (YNCheckOptionBottomSheetScreen.kt:258)");
            }
            if (ComposerKt.H()) {
                ComposerKt.P();
                return;
            }
            return;
        }
        composer.N();
    }
}
