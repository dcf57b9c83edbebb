/*
 * Composable destination body that shows the location check screen and turns its three buttons
 * into actions. Next navigates to the picture check, using the result of the view model's
 * checkPicture() as the argument. Reject and close only set popup flags that the constructor's
 * caller supplies. Implementing the composable function type lets an instance be passed directly
 * where a navigation destination expects its content lambda.
 */
package me.obteno.io.architecture.approvalV2.workplace.navigation

import app.approval.nav.navigateToPictureCheck
import app.checklocation2.CheckLocationRoute
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import me.obteno.io.architecture.approvalV2.workplace.ApprovalWorkplaceViewModel

class AlternateSheetContent(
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
        CheckLocationRoute(
            onNextClick = remember(navController, viewModel) {
                { navController.navigateToPictureCheck(viewModel.checkPicture()) }
            },
            onRejectClick = remember { { rejectPopup.value = true } },
            onCloseClick = remember { { leavePopup.value = true } }
        )
    }
}
