/*
 * Holds one process-wide Compose lambda wrapping ApprovalLeaveReminderContentLambda, created once
 * at class load with the same key the content lambda passes to its trace events; getContentLambda
 * returns that cached instance.
 */
package me.obteno.io.architecture.approvalV2.detail;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class ApprovalLeaveReminderComposables {
   public static final ApprovalLeaveReminderComposables INSTANCE = new ApprovalLeaveReminderComposables();
   public static Function2 contentLambda = ComposableLambdaKt.composableLambdaInstance(-1160421543, false, ApprovalLeaveReminderContentLambda.INSTANCE);

   public final Function2 getContentLambda() {
      return contentLambda;
   }
}
