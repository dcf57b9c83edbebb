/*
 * Hosts a three-step workplace request flow in a navigation host that starts at the first step and
 * moves forward through extension navigation calls. Prev actions pop the back stack, while back
 * actions and the system back press set one shared flag. That flag shows a confirmation popup,
 * which either calls finish or clears the flag again.
 */
package me.obteno.io.architecture.place.request.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import me.obteno.io.architecture.place.request.WorkplaceRequestViewModel
import me.obteno.io.architecture.place.request.WorkplaceStep1
import me.obteno.io.architecture.place.request.WorkplaceStep2
import me.obteno.io.architecture.place.request.WorkplaceStep3
import me.obteno.io.architecture.place.request.navigateToFirstStep
import me.obteno.io.architecture.place.request.navigateToSecondStep
import me.obteno.io.architecture.place.request.step1.WorkplaceRequestStep1Route
import me.obteno.io.architecture.place.request.step2.WorkplaceRequestStep2Route
import me.obteno.io.architecture.place.request.step3.WorkplaceRequestStep3Route
import app.popup.showConfirmPopupWithTitle
import me.obteno.io.cps.R

@Composable
fun WorkplaceRequestNavHost(
    viewModelStoreOwner: ViewModelStoreOwner,
    navController: NavHostController,
    modifier: Modifier = Modifier,
    finish: () -> Unit,
) {
    // Held with remember, so the flag survives recomposition but is not saved across configuration
    // changes. A true value shows the popup on each composition until it is dismissed.
    var finishedPopup by remember { mutableStateOf(false) }

    if (finishedPopup) {
        // Confirming calls finish and leaves the flag set. Cancelling or dismissing resets the
        // flag, which hides the popup.
        FinishConfirmPopup(finish, { finishedPopup = false })
    }

    // A back press asks for confirmation instead of leaving the flow directly.
    BackHandler { finishedPopup = true }

    // Each route is the step's label string, so every composable below must use the same label
    // that the navigate helpers target.
    NavHost(
        navController = navController,
        startDestination = WorkplaceStep1.instance.label,
        modifier = modifier,
    ) {
        composable(WorkplaceStep1.instance.label) {
            WorkplaceRequestStep1Route(
                onConfirmClick = navController::navigateToFirstStep,
                onBackPressed = { finishedPopup = true },
            )
        }
        composable(WorkplaceStep2.instance.label) {
            WorkplaceRequestStep2Route(
                onConfirmClick = { navController.navigateToSecondStep(it.workplace) },
                onPrevClick = { navController.popBackStack() },
                onBackClick = { finishedPopup = true },
            )
        }
        composable(WorkplaceStep3.instance.label) {
            // This view model is scoped to the given owner rather than to this back stack entry,
            // so it outlives this destination while that owner lives.
            val requestVM: WorkplaceRequestViewModel = hiltViewModel(viewModelStoreOwner)
            WorkplaceRequestStep3Route(
                activityViewModel = requestVM,
                onPrevClick = { navController.popBackStack() },
                onBackClick = { finishedPopup = true },
            )
        }
    }
}

@Composable
fun FinishConfirmPopup(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Cancel and outside dismissal both call onDismiss, so only the confirm button ends the flow.
    showConfirmPopupWithTitle(
        onClickCancel = onDismiss,
        onClickConfirm = onConfirm,
        onDismiss = onDismiss,
        title = stringResource(R.string.finishConfirmTitle),
        body = stringResource(R.string.finishConfirmMessage),
    )
}
