/*
 * Shows the plan list screen for one navigation entry, reading plans, month labels, a reminder-day
 * count and an optional grant id from the entry's arguments. When the screen returns edited plans,
 * the route pops itself and hands a merged list back to the previous entry's saved state under
 * EXTRA_KEY_DATA.
 */
package me.obteno.io.architecture.leave.reminder

import android.os.Build
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import me.obteno.io.architecture.leave.reminder.staff.LeaveReminderMainViewModel
import me.obteno.io.architecture.leave.reminder.staff.LeaveReminderPlanListScreen
import me.obteno.io.shared.leave.LeaveReminderPlan

// Route for the leave reminder plan list
class LeaveReminderPlanListRoute(
  private val activity: LeaveReminderActivity,
  private val navController: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
  @Suppress("UNCHECKED_CAST")
  @Composable
  override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
    // Android 13 and later use the typed getSerializable, and older versions use the untyped call;
    // missing arguments or keys give an empty list.
    val leavePlans: List<LeaveReminderPlan> = entry.arguments
      ?.let { bundle ->
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
          bundle.getSerializable("EXTRA_KEY_DATA", ArrayList::class.java)
        } else {
          bundle.getSerializable("EXTRA_KEY_DATA") as? ArrayList<*>
        }
      } as ArrayList<LeaveReminderPlan>?
      ?: emptyList()
    val leaveMonths: List<String> = entry.arguments
      ?.let { bundle ->
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
          bundle.getSerializable("EXTRA_KEY_DATE", ArrayList::class.java)
        } else {
          bundle.getSerializable("EXTRA_KEY_DATE") as? ArrayList<*>
        }
      } as ArrayList<String>?
      ?: emptyList()
    val reminderDays = entry.arguments
      ?.getFloat("EXTRA_KEY_REMINDER_DAYS", 0f)
      ?: 0f
    // An empty id counts as absent, so returnPlans then replaces the whole list instead of merging
    // into it.
    val monthGrantId = entry.arguments
      ?.getString("EXTRA_KEY_MONTH_GRANT_ID")
      ?.takeIf { it.isNotEmpty() }
    // Resolved against activity.lifecycleOwner rather than this back stack entry.
    val viewModel =
      hiltViewModel<LeaveReminderMainViewModel>(activity.lifecycleOwner)
    val onBack =
      remember(navController) { { navigateBack(navController) } }
    // Keyed on the grant id and the incoming plans so the callback is rebuilt when either changes.
    val onReturnPlans =
      remember(navController, monthGrantId, leavePlans) {
        { plans: ArrayList<LeaveReminderPlan> ->
          returnPlans(navController, monthGrantId, leavePlans, plans)
        }
      }
    LeaveReminderPlanListScreen(
      mainViewModel = viewModel,
      onBack = onBack,
      onReturnPlans = onReturnPlans,
      plans = leavePlans,
      monthCountNumber = reminderDays,
      monthList = leaveMonths,
      monthGrantId = monthGrantId,
    )
  }

  private fun navigateBack(navController: NavHostController) {
    navController.popBackStack()
  }

  private fun returnPlans(
    navController: NavHostController,
    monthGrantId: String?,
    leavePlans: List<LeaveReminderPlan>,
    plans: ArrayList<LeaveReminderPlan>,) {

    // Popping first makes currentBackStackEntry the previous screen; if nothing is left on the
    // stack, no result is set.
    navController.popBackStack()
    navController.currentBackStackEntry?.savedStateHandle?.let { previousStackEntry ->
      val resultData =
        if (monthGrantId != null) {
          // Plans with the grant id are dropped and the returned ones appended at the end: ids [a,
          // b, c], grant b, returned [b2] gives [a, c, b2].
          val otherPlans = leavePlans.filter { it.id != monthGrantId }
          otherPlans.plus(plans)
        } else {
          plans
        }
      previousStackEntry.set("EXTRA_KEY_DATA", resultData)
    }
  }
}
