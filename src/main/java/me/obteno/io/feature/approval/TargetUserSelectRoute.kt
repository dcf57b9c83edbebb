/*
 * Shows the target user selection destination; a pick pops it and hands the user back through the
 * saved state of the entry below.
 */
package me.obteno.io.feature.approval

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import me.obteno.io.feature.approval.delegate.ApprovalDelegateTargetUserSelectScreen
import me.obteno.io.feature.approval.delegate.ApprovalDelegateTargetUserSelectViewModel

@Composable
internal fun TargetUserSelectRoute(activity: ApprovalActivity, navController: NavHostController) {
    val model = hiltViewModel<ApprovalDelegateTargetUserSelectViewModel>()
    activity.TrackViewModelEvents(model)
    // The pop must come first so that currentBackStackEntry is the previous screen; if no entry is
    // left it is null and the user is dropped.
    ApprovalDelegateTargetUserSelectScreen(
        model = model,
        onBack = { navController.popBackStack() },
        onUserSelected = { user ->
            navController.popBackStack()
            // Hand the chosen user back to the screen now on top
            navController.currentBackStackEntry?.savedStateHandle?.set("EXTRA_KEY_USER_DATA", user)
        },
    )
}
