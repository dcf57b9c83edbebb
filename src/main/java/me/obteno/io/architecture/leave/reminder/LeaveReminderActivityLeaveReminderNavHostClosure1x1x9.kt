package me.obteno.io.architecture.leave.reminder

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import me.obteno.io.architecture.leave.reminder.staff.LeaveReminderAssignedScreen
import me.obteno.io.architecture.leave.reminder.staff.LeaveReminderMainViewModel

// Assigned leaves route + ViewModel resolution
class LeaveReminderActivityLeaveReminderNavHostClosure1x1x9(
  private val activity: LeaveReminderActivity,
  private val navController: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
  /**
   * The ViewModel is scoped to the owner from activity.lifecycleOwner, so this screen and
   * the plan list route get the same LeaveReminderMainViewModel when that factory returns the same
   * owner.
   */
  @Composable
  override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
    val viewModel =
      hiltViewModel<LeaveReminderMainViewModel>(activity.lifecycleOwner)
    val onUserSelected =
      remember(activity) { LeaveReminderActivityLeaveReminderNavHostClosure1x1x9x1x1(activity) }
    val onBack =
      remember(navController) { { navigateUp(navController) } }
    LeaveReminderAssignedScreen(
      viewModel = viewModel,
      onSelectStaff = onUserSelected,
      onCancelOrClose = onBack,
    )
  }

  /**
   * Pops this destination off the back stack; no result is passed back.
   */
  private fun navigateUp(navController: NavHostController) {
    navController.popBackStack()
  }
}
