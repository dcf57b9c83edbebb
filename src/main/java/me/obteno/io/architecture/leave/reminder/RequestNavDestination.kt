/*
 * Renders the leave reminder request screen as a navigation destination. It wires the screen's
 * back, report and approval-manager callbacks to the navigation controller and the activity. Each
 * callback is a lambda built during composition that delegates to a companion helper, which takes
 * its dependencies explicitly. The approval dialog is shown through the activity's fragment
 * manager.
 */
package me.obteno.io.architecture.leave.reminder

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import extensions.showAllowingStateLoss
import me.obteno.io.architecture.approvalV2.detail.dialog.ApprovalManagerDialogFragment
import me.obteno.io.architecture.leave.reminder.staff.LeaveReminderMainViewModel
import me.obteno.io.architecture.leave.reminder.staff.LeaveReminderRequestScreen
import me.obteno.io.shared.approval.ApprovalInfo
import me.obteno.io.shared.approval.ApprovalStep
import me.obteno.io.shared.leave.ApproveProgressType
import routes.ReportRoute

class RequestNavDestination(
    private val activity: LeaveReminderActivity,
    private val navController: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        renderRequestScreen(animatedContentScope, backStackEntry)
    }

    @Composable
    fun renderRequestScreen(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // The view model is scoped to the activity's lifecycle owner, as on the report
        // destination, so both screens read the same instance.
        val viewModel = hiltViewModel<LeaveReminderMainViewModel>(activity.lifecycleOwner)

        val navigateBack: () -> Unit = {
            navigateBack(navController = navController)
        }

        val navigateToApprovals: () -> Unit = {
            navigateToApprovals(navController = navController)
        }

        // The screen must pass a non-null step, because step!! throws NullPointerException
        // otherwise. Info and type may stay null and are forwarded as they are.
        val showDialog: (
            info: ApprovalInfo?,
            step: ApprovalStep?,
            type: ApproveProgressType?,
        ) -> Unit = { info, step, type ->
            showApprovalDialog(
                activity = activity,
                data = info,
                step = step!!,
                type = type
            )
        }

        LeaveReminderRequestScreen(
            mainViewModel = viewModel,
            back = navigateBack,
            moveReport = navigateToApprovals,
            openApprovalManagerDialog = showDialog
        )
    }

    companion object {
        private fun navigateBack(navController: NavHostController) {
            navController.popBackStack()
        }

        private fun navigateToApprovals(navController: NavHostController) {
            // This pushes the report destination on top of the request screen, so popping from
            // there returns here.
            navController.navigate(ReportRoute.route())
        }

        private fun showApprovalDialog(
            activity: LeaveReminderActivity,
            data: ApprovalInfo?,
            step: ApprovalStep,
            type: ApproveProgressType?
        ) {
            val fragmentManager = activity.supportFragmentManager
            // The nullable approval info and progress type go to the fragment factory unchanged.
            val dialog = ApprovalManagerDialogFragment.createFromInfo(
                menu = 5,
                approvalInfo = data,
                approvalStep = step,
                progressType = type
            )
            fragmentManager.showAllowingStateLoss(dialog)
        }
    }
}
