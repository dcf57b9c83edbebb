/*
 * Holds one shared composable lambda, created once when the class loads, that wraps
 * ReasonContentLambda under key 2126661210.
 */
package reason.compose;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class AbnormalReasonComposables {
    public static Function2 content;

    public static final AbnormalReasonComposables INSTANCE = new AbnormalReasonComposables();

    public final Function2 getContent() {
        return content;
    }

    static {
        content = ComposableLambdaKt.composableLambdaInstance(2126661210, false, ReasonContentLambda.instance);
    }
}
