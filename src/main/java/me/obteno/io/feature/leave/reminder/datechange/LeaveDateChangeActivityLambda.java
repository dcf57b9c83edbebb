/*
 * Composable body for the leave date change activity. A single shared instance is invoked by
 * Compose with a composer and change flags, and it renders LeaveDateChangeRoute with its defaults.
 */
package me.obteno.io.feature.leave.reminder.datechange;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

/* compiled from: LeaveDateChangeActivity.kt */
public final class LeaveDateChangeActivityLambda implements Function2 {
    public static final LeaveDateChangeActivityLambda INSTANCE = new LeaveDateChangeActivityLambda();

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object changed) {
        // The generic Function2 entry unboxes the flags, delegates to the typed overload and
        // returns Unit, as a Kotlin lambda must.
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Skips when the low two bits of the flags equal 2 and the composer permits skipping,
        // which reuses the earlier output. For example, flags 6 give 6 & 3 = 2.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2051834027, i, -1, "me.obteno.io.feature.leave.reminder.datechange.ComposableSingletons$LeaveDateChangeActivityKt.lambda$-2051834027.<anonymous> (LeaveDateChangeActivity.kt:23)");
        }
        // Passes null for the first argument with default mask 1, so that parameter takes its
        // default; the 0 passes no change flags.
        LeaveDateChangeRouteKt.LeaveDateChangeRoute(null, composer, 0, 1);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
