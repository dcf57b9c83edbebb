/*
 * Draws the invite screen through MaterialThemeKt.a and adapts that call to the two-argument
 * function form stored by UserInviteComposables.
 */
package me.obteno.io.architecture.users.invite;

import U5.r_2;

import androidx.compose.material.MaterialThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

public final class ThemedInviteLambda implements Function2 {
  public static final ThemedInviteLambda instance = new ThemedInviteLambda();

  public final void renderThemedInvite(Composer $composer, int $changed) {
    // The else branch is taken only when $changed & 3 equals 2 and $composer.k() is true; $changed
    // 2 gives 2, so k() decides, while $changed 1 always draws.
    if (($changed & 3) != 2 || !$composer.k()) {
      if (ComposerKt.H()) {
        ComposerKt.traceEventStart(961148180, $changed, -1, "me.obteno.io.architecture.users.invite.ComposableSingletons$UserInviteDialogFragmentKt.lambda$961148180.<anonymous> (UserInviteDialogFragment.kt:47)");
      }

      // The invite-screen lambda is fetched from UserInviteComposables on each call rather than
      // kept here.
      MaterialThemeKt.a(null, null, null, UserInviteComposables.instance.getInviteScreenLambda(), $composer, 3072, 7);
      if (ComposerKt.H()) {
        ComposerKt.P();
      }
    } else {
      $composer.N();
    }

  }

  @Override
  public Object invoke(Object p1, Object p2) {
    // Casts the first argument to Composer and unboxes the second from any Number, then returns
    // r_2.a.
    this.renderThemedInvite((Composer)p1, ((Number)p2).intValue());
    return r_2.a;
  }
}
