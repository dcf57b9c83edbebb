/*
 * Holds the two composable lambdas of the invite history dialog as shared singletons. Calling
 * dialogContent with a Composer renders the themed screen: it wraps screenContent in
 * MaterialTheme, and screenContent draws InviteHistoryScreen. Each lambda skips its body when
 * Compose reports nothing changed, and emits trace events only while tracing is on.
 */
package me.obteno.io.architecture.users.detail.inviteHistory;

import kotlin.jvm.functions.Function2;

import stdlib.Unit;

import androidx.compose.material.MaterialThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import me.obteno.io.architecture.users.detail.inviteHistory.compose.InviteHistoryScreenKtKt;

public final class InviteHistoryComposables {

   public static final InviteHistoryComposables instance = new InviteHistoryComposables();

   /**
    * Created once with a fixed key. dialogContent reads it through getScreenContent each time it
    * renders.
    */
   public static Function2 screenContent = ComposableLambdaKt.composableLambdaInstance(1704646737, false, InviteHistoryScreenContent.instance);

   public static Function2 dialogContent = ComposableLambdaKt.composableLambdaInstance(168168613, false, ThemedDialogContent.instance);

   public final Function2 getDialogContent() {
      return dialogContent;
   }

   public final Function2 getScreenContent() {
      return screenContent;
   }

public static final class InviteHistoryScreenContent implements Function2 {

      public static final InviteHistoryScreenContent instance = new InviteHistoryScreenContent();

   public final void renderContent(Composer $composer, int $changed) {
      // The body is skipped when the low two bits of $changed equal 2 and the composer is
      // skipping. For example, $changed 2 or 6 gives 2 and may skip, while 0 or 1 always runs the
      // body.
      if (($changed & 3) == 2) {
         if ($composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return;
         }
      }
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(1704646737, $changed, -1, "me.obteno.io.architecture.users.detail.inviteHistory.ComposableSingletons$InviteHistoryDialogFragmentKt.lambda$1704646737.<anonymous> (InviteHistoryDialogFragment.kt:36)");
      }
      // Draws the invite history screen between the trace start and end.
      InviteHistoryScreenKtKt.InviteHistoryScreen(null, $composer, 0, 1);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }
   }

   @Override
   public Object invoke(Object p1, Object p2) {
      // Function2 entry point: it unpacks the composer and change flags, then returns Unit.
      this.renderContent((Composer)p1, ((Number)p2).intValue());
      return Unit.INSTANCE;
   }
}

public static final class ThemedDialogContent implements Function2 {

      public static final ThemedDialogContent instance = new ThemedDialogContent();

   public final void renderContent(Composer $composer, int $changed) {
      // Uses the same skip rule as the screen lambda.
      if (($changed & 3) == 2) {
         if ($composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return;
         }
      }
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(168168613, $changed, -1, "me.obteno.io.architecture.users.detail.inviteHistory.ComposableSingletons$InviteHistoryDialogFragmentKt.lambda$168168613.<anonymous> (InviteHistoryDialogFragment.kt:35)");
      }
      // Puts the screen lambda inside MaterialTheme, so the screen is drawn with the theme in
      // place.
      MaterialThemeKt.MaterialTheme(null, null, null, InviteHistoryComposables.instance.getScreenContent(), $composer, 3072, 7);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }
   }

   @Override
   public Object invoke(Object p1, Object p2) {
      // Unpacks the arguments the same way as the screen lambda.
      this.renderContent((Composer)p1, ((Number)p2).intValue());
      return Unit.INSTANCE;
   }
}
}
