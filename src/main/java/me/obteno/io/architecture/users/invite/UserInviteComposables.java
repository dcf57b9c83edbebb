/*
 * Holds the two composable lambdas for the invite dialog. Each wraps a singleton render function
 * under the key that its trace call also uses. The themed lambda fetches the plain one through
 * getInviteScreenLambda when it draws.
 */
package me.obteno.io.architecture.users.invite;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class UserInviteComposables {
  public static final UserInviteComposables instance = new UserInviteComposables();

  /**
   * Built once when the class initialises, so the getter hands every caller this same object
   * unless the field is reassigned.
   */
  public static Function2 inviteScreenLambda =
      ComposableLambdaKt.composableLambdaInstance(
          -943698240,
          false,
          InviteScreenLambda.instance
      );

  public final Function2 getInviteScreenLambda() {
    return inviteScreenLambda;
  }

  public static Function2 themedInviteLambda =
      ComposableLambdaKt.composableLambdaInstance(
          961148180,
          false,
          ThemedInviteLambda.instance
      );

  public final Function2 getThemedInviteLambda() {
    return themedInviteLambda;
  }
}
