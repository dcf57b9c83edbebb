package me.obteno.io.feature.approval

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import me.obteno.io.feature.approval.delegate.ApprovalDelegateTargetUserSelectScreen
import me.obteno.io.feature.approval.delegate.ApprovalDelegateTargetUserSelectViewModel
import me.obteno.io.ui.base.BaseView

/**
 * Destination for picking a target user; it returns the result through the previous entry's saved
 * state rather than a return value.
 */
class TargetUserSelectRoute(private val activity: ApprovalActivity, private val navController: NavHostController) :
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
        val model = hiltViewModel<ApprovalDelegateTargetUserSelectViewModel>()
        BaseView(
            activity = activity,
            eventFlow = model.eventFlow,
            onDismiss = { activity.dismiss() },
            onDone = { activity.done() },
        )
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

}
