/*
 * Composable destination body for the address check screen. Next moves on to the location check,
 * using the view model's checkLocation() result as the argument, which is the same target and
 * argument the summary uses when there are no changes. Reject and close set the shared popup
 * flags.
 */
package me.obteno.io.architecture.approvalV2.workplace.navigation

import app.approval.nav.navigateToLocationCheck
import app.util2.CheckAddressRoute
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import me.obteno.io.architecture.approvalV2.workplace.ApprovalWorkplaceViewModel

class WorkplaceSheetContent(
    private val navController: NavController,
    private val viewModel: ApprovalWorkplaceViewModel,
    private val rejectPopup: MutableState<Boolean>,
    private val leavePopup: MutableState<Boolean>,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        CheckAddressRoute(
            onNextClick = remember(navController, viewModel) {
                { navController.navigateToLocationCheck(viewModel.checkLocation()) }
            },
            onRejectClick = remember { { rejectPopup.value = true } },
            onCloseClick = remember { { leavePopup.value = true } },
        )
    }
}
