/*
 * Keeps one shared composable lambda for the leave date change confirm popup. It is built when the
 * class loads and returned unchanged by getContent.
 */
package me.obteno.io.feature.leave.reminder.datechange;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

/* compiled from: LeaveDateChangeConfirmPopup.kt */
public final class ComposableSingletonsLeaveDateChangeConfirmPopup {
    public static final ComposableSingletonsLeaveDateChangeConfirmPopup INSTANCE = new ComposableSingletonsLeaveDateChangeConfirmPopup();
    /**
     * Uses the same key that LeaveDateChangeConfirmPopupLambda passes to traceEventStart, and
     * creates the lambda untracked.
     */
    public static Function2 content = ComposableLambdaKt.composableLambdaInstance(-1975588021, false, LeaveDateChangeConfirmPopupLambda.INSTANCE);

    public final Function2 getContent() {
        return content;
    }
}
