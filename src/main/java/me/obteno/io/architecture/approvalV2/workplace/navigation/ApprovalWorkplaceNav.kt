/*
 * Runs an approval flow as a Compose navigation graph that starts at the summary step and moves on
 * to an address or location check step and a picture check step. One view model, scoped to the
 * given store owner, is shared by every route and by the reject and approve popups. The root
 * composable holds remembered Boolean states for the three popups, a navigation lock and a
 * progress overlay, and hands them to the route contents, which flip them through the internal
 * update helpers at the end. Events from the view model's event flow are collected once and drive
 * the progress overlay and the final okFinish callback.
 */
package me.obteno.io.architecture.approvalV2.workplace.navigation

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import theme.ThemeColors as IOColors
import kotlinx.coroutines.flow.SharedFlow
import me.obteno.design_system.IOInput
import me.obteno.design_system.UiState
import me.obteno.design_system.config.OutlineType
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.architecture.approvalV2.workplace.ApprovalWorkplaceViewModel
import app.popup.showConfirmPopupWithTitle
import app.popup.showPopup
import app.popup.IOProgressPopup
import resources.R
import app.approval.nav.CheckAddressStep
import app.approval.nav.CheckLocationStep
import app.approval.nav.CheckPictureStep
import app.approval.nav.SummaryStep
import jalderia.IOText

/**
 * Collects the states and callbacks and passes them into the graph. Because hiltViewModel uses
 * viewModelStoreOwner, the view model lives as long as that owner rather than as long as a single
 * destination. finish runs when leaving is confirmed; okFinish is only reached through collected
 * events.
 */
@Composable
fun ApprovalWorkplaceNav(
    viewModelStoreOwner: ViewModelStoreOwner,
    navController: NavHostController,
    finish: () -> Unit,
    okFinish: () -> Unit) {
    val context = LocalContext.current
    val model: ApprovalWorkplaceViewModel = hiltViewModel(viewModelStoreOwner)

    val showLeavePopup = remember { mutableStateOf(false) }
    // Each popup is part of the composition only while its state is true. Hiding it sets the state
    // to false, which drops it on the next recomposition.
    if (showLeavePopup.isLeavePopupVisible()) LeaveConfirmPopup(finish) { showLeavePopup.hideLeavePopup() }

    val showRejectPopup = remember { mutableStateOf(false) }
    if (showRejectPopup.isRejectPopupVisible()) RejectReasonPopup(model::reject) { showRejectPopup.hideRejectPopup() }

    val showApprovePopup = remember { mutableStateOf(false) }
    if (showApprovePopup.isApprovePopupVisible()) ConfirmPopup(model::approve) { showApprovePopup.hideApprovePopup() }

    // The lock starts as true, so the BackHandler below is disabled and does not catch back
    // presses until a route calls updateNavigationLock(false). After that, back opens the leave
    // popup instead of leaving the screen.
    val isNavigationLock = remember { mutableStateOf(true) }
    val navigationLock = isNavigationLock.isNavigationLocked()
    BackHandler(!navigationLock) { showLeavePopup.showLeavePopup() }

    // Progress is visible from the first frame and stays up until a collected event calls
    // dismissProgress.
    val showProgress = remember { mutableStateOf(true) }
    if (showProgress.isProgressVisible()) IOProgressPopup(false)

    val viewEvent = model.eventFlow
    TrackViewEvent(
        context,
        viewEvent = viewEvent,
        showProgress = { showProgress.showProgress() },
        dismissProgress = { showProgress.dismissProgress() },
        okFinish = okFinish
    )

    // Each route is registered under its step's label, and the summary step's label is the start
    // destination.
    NavHost(
        navController,
        SummaryStep.INSTANCE.label,
        Modifier
    ) {
        buildNavGraph(
            model,
            navController,
            finish,
            isNavigationLock,
            showRejectPopup,
            showLeavePopup,
            showApprovePopup
        )
    }
}

/**
 * Registers four destinations. Each content function returns a lambda, which is invoked with the
 * route's animation scope and back stack entry. Routes get only the states they change: the
 * summary route gets the lock, and the check routes get the reject and leave popup states.
 */
private fun NavGraphBuilder.buildNavGraph(
    model: ApprovalWorkplaceViewModel,
    navController: NavHostController,
    finish: () -> Unit,
    isNavigationLock: MutableState<Boolean>,
    showRejectPopup: MutableState<Boolean>,
    showLeavePopup: MutableState<Boolean>,
    showApprovePopup: MutableState<Boolean>
) {
    composable(SummaryStep.INSTANCE.label) {
        SummaryRouteContent(
            model,
            navController,
            finish,
            isNavigationLock
        )(this, it)
    }
    // Only one of the two check steps slides in, depending on the view model's flag.
    composable(
        route = CheckAddressStep.INSTANCE.label,
        enterTransition = {
            if (model.shouldAnimateAddressStep()) { fadeIn(
                animationSpec = tween(durationMillis = 300)
            ) + slideIntoContainer(
                towards = AnimatedContentTransitionScope.SlideDirection.Start,
                animationSpec = tween(300, easing = LinearOutSlowInEasing)
            ) } else null }
    ) {
        // Calls the view model's shouldAnimateAddressStep when the destination is entered, not
        // when the graph is built, so the flag can change between visits.
        WorkplaceSheetContent(
            navController,
            model,
            showRejectPopup,
            showLeavePopup
        )(this, it)
    }
    // Animates in the inverse case: when shouldAnimateAddressStep() is false it fades and slides
    // in over 300 ms, and when it is true it returns null and leaves the transition to the
    // NavHost.
    composable(
        route = CheckLocationStep.INSTANCE.label,
        enterTransition = {
            if (model.shouldAnimateAddressStep()) null else { fadeIn(
                animationSpec = tween(durationMillis = 300)
            ) + slideIntoContainer(
                towards = AnimatedContentTransitionScope.SlideDirection.Start,
                animationSpec = tween(300, easing = LinearOutSlowInEasing)
            ) } }) {
        AlternateSheetContent(
            navController,
            model,
            showRejectPopup,
            showLeavePopup
        )(this, it)
    }
    // Gets no navController or model, so it acts only through the approve, reject and leave popup
    // states.
    composable(CheckPictureStep.INSTANCE.label) {
        ConfirmDialogContent(
            showApprovePopup,
            showRejectPopup,
            showLeavePopup
        )(this, it)
    }
}

/**
 * Cancel and outside dismissal both call onDismiss. Confirm calls onConfirm (finish) without
 * hiding the popup first.
 */
@Composable
fun LeaveConfirmPopup(onConfirm: () -> Unit, onDismiss: () -> Unit) {
    showConfirmPopupWithTitle(
        onClickCancel = onDismiss,
        onClickConfirm = onConfirm,
        onDismiss = onDismiss,
        title = stringResource(R.string.leave_popup_title),
        body = stringResource(R.string.leave_popup_message)
    )
}

@Composable
private fun RejectReasonPopup(onReject: (String) -> Unit, onDismiss: () -> Unit) {
    // The reason is remembered inside the popup, which leaves composition when hidden, so each
    // opening starts with an empty field. Confirm stays disabled while the text is blank, so input
    // such as "   " cannot be submitted.
    var reason by remember { mutableStateOf("") }
    showPopup(
        isSingleButton = false,
        confirmEnabled = reason.isNotBlank(),
        // Not cancelable: back presses and taps outside are ignored; Cancel closes it.
        onDismiss = {},
        onClickCancel = onDismiss,
        // Close the popup first, then hand over the entered reason.
        onClickConfirm = {
            onDismiss()
            onReject(reason)
        }
    ) {
        RejectReasonPopupContent(reason = reason, onReasonChange = { reason = it })
    }
}

/**
 * Holds the title, the explanation and a single text input that writes back through
 * onReasonChange. The popup above owns the text.
 */
@Composable
private fun RejectReasonPopupContent(
    modifier: Modifier = Modifier,
    reason: String,
    onReasonChange: (String) -> Unit
) {
    Column(modifier.fillMaxWidth()) {
        IOText(
            text = stringResource(R.string.reject_popup_title),
            color = IOColors.textPrimary,
            fontSize = 18.sp,
            typeface = IOTypeface.SEMI_BOLD
        )
        IOText(
            stringResource(R.string.reject_popup_message),
            Modifier.padding(top = 8.dp, bottom = 20.dp),
            IOColors.textSecondary,
            16.sp
        )
        IOInput(
            outlineType = OutlineType.BASIC,
            value = reason,
            placeholder = stringResource(R.string.reject_reason_hint),
            state = UiState.Default,
            backgroundColor = IOColors.inputBackground,
            onValueChange = onReasonChange
        )
    }
}

/**
 * Confirm hides the popup and then calls onConfirm, which is model::approve here.
 */
@Composable
private fun ConfirmPopup(onConfirm: () -> Unit, onDismiss: () -> Unit) {
    showPopup(
        isSingleButton = false,
        // Not cancelable: back presses and taps outside are ignored; Cancel closes it.
        onDismiss = {},
        onClickCancel = onDismiss,
        // Close the popup first, then run the confirmed action.
        onClickConfirm = {
            onDismiss()
            onConfirm()
        }
    ) {
        ConfirmPopupContent()
    }
}

@Composable
private fun ConfirmPopupContent(modifier: Modifier = Modifier) {
    Column(modifier.fillMaxWidth()) {
        IOText(
            text = stringResource(R.string.approve_popup_title),
            color = IOColors.textPrimary,
            fontSize = 18.sp,
            typeface = IOTypeface.SEMI_BOLD
        )
        IOText(
            stringResource(R.string.approve_popup_message),
            Modifier.padding(top = 8.dp),
            IOColors.textSecondary,
            16.sp
        )
    }
}

/**
 * LaunchedEffect(Unit) starts one collecting coroutine when this enters composition. Recomposition
 * does not restart it, so it keeps the callbacks it first received. The coroutine is cancelled
 * when the nav leaves composition. Arguments reach EventCollector in a different order from this
 * function's parameters.
 */
@Composable
private fun TrackViewEvent(
    context: Context,
    viewEvent: SharedFlow<ApprovalWorkplaceViewModel.UiEvent>,
    okFinish: () -> Unit,
    showProgress: () -> Unit,
    dismissProgress: () -> Unit
) {
    LaunchedEffect(Unit) {
        viewEvent.collect(EventCollector(showProgress, context, dismissProgress, okFinish))
    }
}

/**
 * Each helper reads or writes the same Boolean value. The name only records which state the caller
 * means, and any MutableState<Boolean> is accepted.
 */
private fun MutableState<Boolean>.isLeavePopupVisible() = value

private fun MutableState<Boolean>.showLeavePopup() { value = true }

private fun MutableState<Boolean>.hideLeavePopup() { value = false }

private fun MutableState<Boolean>.isProgressVisible() = value

private fun MutableState<Boolean>.showProgress() { this@showProgress.value = true }

private fun MutableState<Boolean>.dismissProgress() { this@dismissProgress.value = false }

private fun MutableState<Boolean>.isRejectPopupVisible() = value

private fun MutableState<Boolean>.hideRejectPopup() { value = false }

private fun MutableState<Boolean>.isApprovePopupVisible() = value

private fun MutableState<Boolean>.hideApprovePopup() { value = false }

private fun MutableState<Boolean>.isNavigationLocked() = value

/**
 * Internal setters let route contents in this module set a state to an explicit value. For
 * example, updateRejectPopup(true) shows the reject popup on the next recomposition.
 */
internal fun MutableState<Boolean>.updateRejectPopup(show: Boolean) { value = show }

internal fun MutableState<Boolean>.updateLeavePopup(show: Boolean) { value = show }

internal fun MutableState<Boolean>.updateNavigationLock(lock: Boolean) { value = lock }

internal fun MutableState<Boolean>.updateApprovePopup(show: Boolean) { value = show }
