/*
 * Renders the user info header as a lazy list item. It reads the current user and the temporary
 * workplaces from Compose State, so the item recomposes when either changes. Each callback is a
 * small class wrapping the view model, except the launch action, which wraps the result launcher
 * and context.
 */
package me.obteno.io.architecture.staff.menu.compose

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import me.obteno.io.architecture.staff.menu.StaffMenuViewModel
import me.obteno.io.architecture.staff.menu.compose.item.UserInfo
import me.obteno.io.shared.user.User

internal class StaffMenuScreenStaffMenuScreenClosure1x1x1(
    private val userDelegate: State<User?>,
    private val tempWorkplacesDelegate: State<List<String>?>,
    private val viewModel: StaffMenuViewModel,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val context: Context
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        // Both values may be null and reach UserInfo as they are, and new callback objects are
        // built on every recomposition.
        UserInfo(
            user = userDelegate.value,
            tempWorkplaces = tempWorkplacesDelegate.value,
            onProfileClick = StaffMenuScreenStaffMenuScreenClosure1x1x1x1(viewModel),
            onOpenMenu = UserInfoOpenMenuAction(viewModel),
            onUserSelected = UserInfoUserSelected(viewModel),
            onZallaLinClick = UserInfoZallaLinLauncher(launcher, context)
        )
    }

}
