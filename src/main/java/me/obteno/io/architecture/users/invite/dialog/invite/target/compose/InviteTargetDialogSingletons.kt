/*
 * Keeps the user-row and loading-row lambdas as single shared instances, each wrapped by
 * composableLambdaInstance with a fixed key and tracking turned off, so every list reuses the same
 * objects.
 */
package me.obteno.io.architecture.users.invite.dialog.invite.target.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import me.obteno.io.shared.user.User

// Shared composable lambdas for the invite target dialog's list items.
object InviteTargetDialogSingletons {
    /**
     * The Composer and Int parameters are the extra arguments Compose adds to a composable lambda,
     * alongside the scope and the user.
     */
    val userItem: Function4<LazyItemScope, User?, Composer, Int, Any?> = composableLambdaInstance(
        -52703777,
        false,
        InviteTargetUserItemLambda
    )

    val loadingItem: Function3<LazyItemScope, Composer, Int, Any?> = composableLambdaInstance(
        1014276358,
        false,
        InviteTargetLoadingItemLambda
    )
}
