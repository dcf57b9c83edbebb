/*
 * Singleton Compose function that calls nonApprovalPlanDialogContentEntry, adapting the untyped
 * invoke call into renderContent with a Composer and a change mask, and emitting trace events
 * around the call when tracing is on.
 */
package me.obteno.io.architecture.approvalV2.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ApprovalLeaveReminderContentLambda implements Function2 {
   public static final ApprovalLeaveReminderContentLambda INSTANCE = new ApprovalLeaveReminderContentLambda();

   public final void renderContent(Composer $composer, int it) {
      // Skips only when the low two bits of the change mask equal 2 and the composer allows
      // skipping; for example it=2 while skipping jumps to the group end, while it=0 or a
      // non-skipping composer renders.
      if ((it & 3) != 2 || !$composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1160421543, it, -1, "me.obteno.io.architecture.approvalV2.detail.ComposableSingletons$ApprovalLeaveReminderScreenKt.lambda$-1160421543.<anonymous> (ApprovalLeaveReminderScreen.kt:146)");
         }

         ApprovalLeaveReminderScreenKt.nonApprovalPlanDialogContentEntry($composer, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

   }

   @Override
   public Object invoke(Object composer, Object changed) {
      this.renderContent((Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }
}
