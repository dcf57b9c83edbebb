/*
 * Composable body for the leave date change confirm popup. One shared instance unboxes Compose's
 * arguments, may skip, and otherwise draws the popup content between optional trace events.
 */
package me.obteno.io.feature.leave.reminder.datechange;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

/* compiled from: LeaveDateChangeConfirmPopup.kt */
public final class LeaveDateChangeConfirmPopupLambda implements Function2 {
    public static final LeaveDateChangeConfirmPopupLambda INSTANCE = new LeaveDateChangeConfirmPopupLambda();

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object changed) {
        // Casts the raw arguments to a composer and an int of flags. The result is always Unit.
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Reuses the prior output when the flags' low two bits are 2 and skipping is allowed.
        // Flags 2 or 6 both qualify, while 0 forces a full run.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1975588021, i, -1, "me.obteno.io.feature.leave.reminder.datechange.ComposableSingletons$LeaveDateChangeConfirmPopupKt.lambda$-1975588021.<anonymous> (LeaveDateChangeConfirmPopup.kt:30)");
        }
        // Draws the popup content with change flags 0, so that call decides for itself whether to
        // recompose.
        LeaveDateChangeConfirmPopupKt.showLeaveDateChangeConfirmPopupContent(composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
