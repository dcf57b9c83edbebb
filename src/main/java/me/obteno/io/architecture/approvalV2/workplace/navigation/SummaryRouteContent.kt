/*
 * Composable destination body for the summary screen, which decides the next check step when the
 * user continues. If the view model reports changes, it navigates to the address check. Otherwise
 * it navigates directly to the location check. Each navigation argument is built by the view model
 * at click time. A shared navigationLock flag is cleared before navigating, and going back is
 * delegated to onBack.
 */
package me.obteno.io.architecture.approvalV2.workplace.navigation

import app.approval.nav.navigateToAddressCheck
import app.approval.nav.navigateToLocationCheck
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import me.obteno.io.architecture.approvalV2.workplace.ApprovalWorkplaceViewModel
import me.obteno.io.architecture.approvalV2.workplace.summary.ApprovalSummaryRoute

class SummaryRouteContent(
    private val viewModel: ApprovalWorkplaceViewModel,
    private val navController: NavController,
    private val onBack: () -> Unit,
    private val navigationLock: MutableState<Boolean>
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        ApprovalSummaryRoute(
            viewModel = viewModel,
            onNavigateToCheck = remember(viewModel, navController) {
                {
                    // Release the lock, then continue with the matching check screen
                    navigationLock.value = false
                    // hasChanges() is checked on each click, so the branch follows the view
                    // model's current state rather than its state when the screen was composed.
                    when {
                        viewModel.hasChanges() -> navController.navigateToAddressCheck(viewModel.checkAddress())
                        else -> navController.navigateToLocationCheck(viewModel.checkLocation())
                    }
                }
            },
            onBackToPrevious = onBack
        )
    }
}
