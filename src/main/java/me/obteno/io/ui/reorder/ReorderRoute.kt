/*
 * Connects the reorder screen to its view model and host activity: collected UI state drives
 * ReorderScreen, user intents and back presses go to dispatchIntent, and one-shot effects from the
 * view model become popups or activity finishes. Popup visibility lives in local Compose state
 * that effects switch on; confirming a popup clears its flag and dispatches ConfirmClose or
 * RestoreInitial, so the view model makes the next decision.
 */
package me.obteno.io.ui.reorder

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.ui.text.AnnotatedString
import app.popup.showConfirmPopup
import app.resources2.StringIds
import kotlinx.coroutines.flow.SharedFlow
import me.obteno.io.ui.base.findActivity
import me.obteno.io.ui.reorder.intent.ReorderIntent
import me.obteno.io.cps.R

@Composable
fun ReorderRoute(
    viewModel: ReorderViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // Null when the hosting activity is not a ReorderActivity; the finish callbacks below then do
    // nothing.
    val activity = context.findActivity() as? ReorderActivity

    val uiState by viewModel.state.collectAsStateWithLifecycle()
    // Plain remember, so these flags are lost if the activity is recreated.
    var isInitConfirmVisible by remember { mutableStateOf(false) }
    var isCloseConfirmVisible by remember { mutableStateOf(false) }

    when {
        // Close confirmation is checked first, so when both flags are set only it is shown; the
        // init popup appears once the close flag is cleared.
        isCloseConfirmVisible -> {
            showConfirmPopup(
                title = AnnotatedString(stringResource(R.string.reorderCloseConfirmContent)),
                body = stringResource(R.string.reorderCloseConfirmSubContent),
                onClickCancel = { isCloseConfirmVisible = false },
                onClickConfirm = {
                    isCloseConfirmVisible = false
                    viewModel.dispatchIntent(ReorderIntent.ConfirmClose)
                }
            )
        }

        isInitConfirmVisible -> {
            showConfirmPopup(
                title = AnnotatedString(stringResource(R.string.reorderInitConfirmContent)),
                body = stringResource(R.string.reorderInitConfirmSubContent),
                onClickCancel = { isInitConfirmVisible = false },
                onClickConfirm = {
                    isInitConfirmVisible = false
                    viewModel.dispatchIntent(ReorderIntent.RestoreInitial)
                }
            )
        }
    }

    TrackSideEffect(
        sideEffect = viewModel.effects,
        finish = { activity?.finish() },
        finishWithResult = { activity?.finishWithResult(it) },
        showCloseConfirmPopup = { isCloseConfirmVisible = true },
        showInitConfirmPopup = { isInitConfirmVisible = true },
    )

    ReorderScreen(
        uiState = uiState,
        onIntent = viewModel::dispatchIntent
    )

    // Back does not finish directly; the view model answers through effects handled in
    // TrackSideEffect.
    BackHandler {
        viewModel.dispatchIntent(ReorderIntent.CloseClicked)
    }
}

@Composable
fun TrackSideEffect(
    sideEffect: SharedFlow<ReorderViewModel.Effect>,
    finish: () -> Unit,
    finishWithResult: (ArrayList<*>) -> Unit,
    showCloseConfirmPopup: () -> Unit,
    showInitConfirmPopup: () -> Unit,
) {
    // Keyed on Unit, so collection starts once when this enters composition and is cancelled when
    // it leaves.
    LaunchedEffect(Unit) {
        sideEffect.collect(
            TrackSideEffectCollector(finish, showCloseConfirmPopup, finishWithResult, showInitConfirmPopup)
        )
    }
}
