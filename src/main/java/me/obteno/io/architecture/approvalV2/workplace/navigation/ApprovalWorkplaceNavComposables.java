/*
 * Holds one shared composable lambda wrapping ApprovalWorkplaceNavLambda, created with the same
 * key the lambda passes to traceEventStart; getComposableLambda returns that static instance.
 */
package me.obteno.io.architecture.approvalV2.workplace.navigation;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class ApprovalWorkplaceNavComposables {
    public static final ApprovalWorkplaceNavComposables INSTANCE = new ApprovalWorkplaceNavComposables();

    public static Function2 contentLambda = ComposableLambdaKt.composableLambdaInstance(724923310, false, ApprovalWorkplaceNavLambda.INSTANCE);

    public final Function2 getComposableLambda() {
        return contentLambda;
    }
}
