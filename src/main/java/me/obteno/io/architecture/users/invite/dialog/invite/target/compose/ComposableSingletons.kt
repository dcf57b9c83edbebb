/*
 * Keeps shared composable lambdas for a lazy list of invite targets. One draws an accent-colored
 * spinner centered in a full-width item. The other draws a full-width GroupLeaderItem for each
 * loaded user.
 */
package me.obteno.io.architecture.users.invite.dialog.invite.target.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import me.obteno.io.architecture.users.compose.GroupLeaderItem
import me.obteno.io.shared.user.User
import theme.ThemeColors

/**
 * As an object, each lambda is built once, and every caller gets the same instance.
 */
internal object ComposableSingletons {
    // Loading indicator shown as a list item
    internal val lambda1: @Composable LazyItemScope.() -> Unit = {
        CircularProgressIndicator(
            modifier = Modifier.fillMaxWidth().wrapContentSize(Alignment.Center),
            color = ThemeColors.accent
        )
    }

    // A user row; placeholders (null users) are not drawn
    internal val lambda2: @Composable LazyItemScope.(User?) -> Unit = { user ->
        if (user != null) {
            // Passes empty lambdas for both function parameters, so this row attaches no action to
            // them.
            GroupLeaderItem(Modifier.fillMaxWidth(), user, {}, {})
        }
    }
}
