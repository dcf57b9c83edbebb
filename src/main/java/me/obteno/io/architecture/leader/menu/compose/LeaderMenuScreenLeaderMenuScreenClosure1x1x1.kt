/*
 * Renders the user-info row of a lazy list as a class that Compose can call like an item lambda,
 * with LazyItemScope passed as the explicit first argument. Each call reads the user and
 * temp-workplace states and hands their current values to UserInfo. It routes the item's callbacks
 * either to the view model's onAction or to the activity-result launcher.
 */
package me.obteno.io.architecture.leader.menu.compose

import android.content.Context
import android.content.Intent

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import me.obteno.io.architecture.leader.menu.LeaderMenuViewModel
import me.obteno.io.architecture.staff.menu.compose.item.UserInfo
import me.obteno.io.architecture.zallalin.ZallaLinActivity
import me.obteno.io.shared.user.User

/**
 * Holds State objects rather than their values, so the reads happen inside invoke during
 * composition, and a change to either state recomposes this item.
 */
class LeaderMenuScreenLeaderMenuScreenClosure1x1x1(
    private val user: State<User>,
    private val tempWorkplaces: State<List<String>>,
    private val viewModel: LeaderMenuViewModel,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val context: Context
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        // Both open callbacks send the same OpenTempWorkplaces action. Launching
        // ZallaLinActivity goes through the launcher, so its result returns to whoever
        // registered the launcher.
        UserInfo(
            user = user.value,
            tempWorkplaces = tempWorkplaces.value,
            openTempWorkplaces = { viewModel.onAction(LeaderMenuViewModel.Action.OpenTempWorkplaces) },
            openTempWorkplacesOnClick = { viewModel.onAction(LeaderMenuViewModel.Action.OpenTempWorkplaces) },
            selectUserAction = { viewModel.onAction(LeaderMenuViewModel.Action.SelectUser(it)) },
            launchZallaLin = { launcher.launch(Intent(context, ZallaLinActivity::class.java)) }
        )
    }

}
