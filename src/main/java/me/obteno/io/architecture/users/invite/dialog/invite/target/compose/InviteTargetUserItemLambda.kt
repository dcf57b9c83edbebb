/*
 * Draws one user as a full-width UserItem row in a lazy list. invoke ignores its LazyItemScope
 * receiver and passes the user on to renderUser.
 */
package me.obteno.io.architecture.users.invite.dialog.invite.target.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import me.obteno.io.architecture.users.compose.UserItem
import me.obteno.io.shared.user.User

// List entry for a single user; placeholders (null users) render nothing.
object InviteTargetUserItemLambda : @Composable LazyItemScope.(User?) -> Unit {
    @Composable
    fun renderUser(user : User?) {
        // Paging can give null for an item that has not loaded yet, so that slot shows no UI until
        // the item arrives and the row recomposes.
        if (user != null) {
            UserItem(
                modifier = Modifier.fillMaxWidth(),
                user = user,
            )
        }
    }

    @Composable
    override fun invoke(scope: LazyItemScope, user: User?) {
        renderUser(user)
    }
}
