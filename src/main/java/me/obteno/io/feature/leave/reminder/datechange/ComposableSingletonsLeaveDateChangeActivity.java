/*
 * Keeps one shared composable lambda for the leave date change activity. It is created once when
 * the class loads and is handed out through getContent.
 */
package me.obteno.io.feature.leave.reminder.datechange;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

/* compiled from: LeaveDateChangeActivity.kt */
public final class ComposableSingletonsLeaveDateChangeActivity {
    public static final ComposableSingletonsLeaveDateChangeActivity INSTANCE = new ComposableSingletonsLeaveDateChangeActivity();
    /**
     * The key here matches the one LeaveDateChangeActivityLambda passes to traceEventStart. The
     * false flag marks the lambda as not tracked.
     */
    public static Function2 content = ComposableLambdaKt.composableLambdaInstance(-2051834027, false, LeaveDateChangeActivityLambda.INSTANCE);

    public final Function2 getContent() {
        return content;
    }
}
