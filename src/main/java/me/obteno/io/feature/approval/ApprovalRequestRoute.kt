package me.obteno.io.feature.approval

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import me.obteno.io.feature.approval.delegate.ApprovalDelegateRequestScreen
import me.obteno.io.feature.approval.delegate.ApprovalDelegateRequestViewModel
import me.obteno.io.shared.user.User

/**
 * Destination for requesting a delegation; the target user comes back from the target user
 * selection screen through this entry's saved state.
 */
@Composable
internal fun ApprovalRequestRoute(activity: ApprovalActivity, navController: NavHostController, entry: NavBackStackEntry) {
    val model = hiltViewModel<ApprovalDelegateRequestViewModel>()
    // User handed back by the target user selection screen
    val user = entry.savedStateHandle.get<User>("EXTRA_KEY_USER_DATA")
    // Keyed on the user, so each user handed back is set once
    LaunchedEffect(user) {
        if (user != null) {
            model.setTargetUser(user)
        }
    }
    activity.TrackViewModelEvents(model)
    ApprovalDelegateRequestScreen(
        model = model,
        onPopWithStatus = { refresh ->
            navController.popBackStack()
            if (refresh) {
                // Ask the screen now on top to reload
                navController.currentBackStackEntry?.savedStateHandle?.set("EXTRA_KEY_REFRESH", true)
            }
        },
        navigateToAssignedUser = { navController.navigate(ApprovalDelegateTargetUserSelectScreenRoute.SCREEN_NAME) },
    )
}
