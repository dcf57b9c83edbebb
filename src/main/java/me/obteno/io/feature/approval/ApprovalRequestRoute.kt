package me.obteno.io.feature.approval

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import me.obteno.io.feature.approval.delegate.ApprovalDelegateRequestScreen
import me.obteno.io.feature.approval.delegate.ApprovalDelegateRequestViewModel
import me.obteno.io.shared.user.User
import me.obteno.io.ui.base.BaseView

class ApprovalRequestRoute(private val activity: ApprovalActivity, private val navController: NavHostController) :
    @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        renderContent(
            scope,
            entry
        )
    }

    @Composable
    fun renderContent(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val model = hiltViewModel<ApprovalDelegateRequestViewModel>()
        // User handed back by the target user selection screen
        val user = entry.savedStateHandle.get<User>("EXTRA_KEY_USER_DATA")
        // The saved user stays in the handle, so setTargetUser runs again on every recomposition,
        // not once.
        if (user != null) {
            model.setTargetUser(user)
        }
        BaseView(
            activity = activity,
            eventFlow = model.eventFlow,
            onDismiss = { activity.dismiss() },
            onDone = { activity.done() },
        )
        ApprovalDelegateRequestScreen(
            model = model,
            onPopWithStatus = { refresh ->
                navController.popBackStack()
                if (refresh) {
                    // Ask the screen now on top to reload
                    navController.currentBackStackEntry?.savedStateHandle?.set("EXTRA_KEY_REFRESH", true)
                }
            },
            navigateToAssignedUser = { navController.navigate(ApprovalDelegateTargetUserSelectScreenRoute.route) },
        )
    }

}
