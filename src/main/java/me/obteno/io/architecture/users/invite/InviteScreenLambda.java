/*
 * Draws the invite screen inside a composition and adapts that call to the two-argument function
 * form that UserInviteComposables wraps under the same key as the trace call.
 */
package me.obteno.io.architecture.users.invite;

import U5.r_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

import me.obteno.io.architecture.users.invite.compose.InviteScreenKt;

public final class InviteScreenLambda implements Function2 {
  public static final InviteScreenLambda instance = new InviteScreenLambda();

  public final void renderInviteScreen(Composer $composer, int $changed) {
    // Takes the else branch only when the low two bits of $changed equal 2 and $composer.k()
    // returns true. For example, $changed 6 gives 6 & 3 = 2 and defers to k(), while $changed 0
    // always draws.
    if (($changed & 3) != 2 || !$composer.k()) {
      if (ComposerKt.H()) {
        ComposerKt.traceEventStart(-943698240, $changed, -1, "me.obteno.io.architecture.users.invite.ComposableSingletons$UserInviteDialogFragmentKt.lambda$-943698240.<anonymous> (UserInviteDialogFragment.kt:48)");
      }
      // The first argument is passed as null.
      InviteScreenKt.InviteScreen(null, $composer, 0, 1);
      if (ComposerKt.H()) {
        ComposerKt.P();
      }
    } else {
      $composer.N();
    }

  }

  @Override
  public Object invoke(Object p1, Object p2) {
    // Accepts any Number for the second argument, and returns r_2.a whichever branch ran.
    this.renderInviteScreen((Composer)p1, ((Number)p2).intValue());
    return r_2.a;
  }
}
