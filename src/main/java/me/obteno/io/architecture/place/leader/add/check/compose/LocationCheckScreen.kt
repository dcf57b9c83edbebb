/*
 * Renders a location-check form: a scaffold with a close action, a lazy column of two items, and a
 * confirm button pinned over the bottom of the list. Taps on confirm go through
 * handleConfirmClick, which can open an alert dialog before confirming. The second item receives
 * the list state, a coroutine scope, the screen height after dpToPx and the showPermissionDenied
 * state object itself, not its value, so it can change that flag and this screen re-reads it.
 * scrollListSmooth animates the list by a given distance for those callers.
 */
package me.obteno.io.architecture.place.leader.add.check.compose

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dialog.IOAlertDialog
import me.obteno.design_system.IOBottomButton
import me.obteno.design_system.IOBottomButtonType
import me.obteno.design_system.IOTopAppBar
import me.obteno.design_system.TopBarAction
import me.obteno.design_system.ext.dpToPx
import me.obteno.io.architecture.place.leader.add.check.compose.card.AttendanceAuthMode
import res.R
import app.geo.LocationCheckUiState
import theme.IOColors

@Composable
fun LocationCheckScreen(
    uiState: LocationCheckUiState,
    onSelfInputClick: (Boolean) -> Unit,
    onSuccessLocationCheck: (Double, Double) -> Unit,
    onFailLocationCheck: () -> Unit,
    onCloseClick: () -> Unit,
    onModeClick: (AttendanceAuthMode) -> Unit,
    onInputChanged: (String?) -> Unit,
    onCoordinatorChanged: (Double?, Double?) -> Unit,
    onAddressChanged: (String?) -> Unit,
    onAddressDetailChanged: (String?) -> Unit,
    onConfirmClick: () -> Unit
) {
    // Held with remember, so it survives recomposition but resets to false if the composable
    // leaves the composition.
    var showDialog by remember { mutableStateOf(value = false) }
    // 為 true 時停用清單捲動
    val showPermissionDenied = remember { mutableStateOf(value = false) }

    // In GPS mode without a completed location check, the dialog opens instead of confirming. Any
    // other mode, or a finished check, calls onConfirmClick directly. For example, GPS with
    // isLocationChecked false shows the dialog; GPS with true confirms.
    fun handleConfirmClick() {
        if (
            uiState.authModeState.mode == AttendanceAuthMode.GPS &&
            !uiState.isLocationChecked
        ) {
            showDialog = true
        }else{
            onConfirmClick()
        }
    }
    // This scope is tied to this composition, so coroutines launched from it by the items are
    // cancelled when the screen leaves.
    val coroutineScope = rememberCoroutineScope()
    val configuration = LocalConfiguration.current
    val screenHeightDp = configuration.screenHeightDp
    val screenHeight = screenHeightDp.dp
    val listState = rememberLazyListState()
    // Recomputed on each recomposition from the current configuration's screenHeightDp, so it
    // follows rotation and size changes.
    val deviceHeight = dpToPx(screenHeight)
    Scaffold(
        backgroundColor = IOColors.White,
        topBar = {
            IOTopAppBar(
                backgroundColor = IOColors.White,
                actions = listOf(
                    TopBarAction.Icon(R.drawable.ic_close, onCloseClick, IOColors.WarmGreyEight)
                )
            )
        }
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            // fillMaxWidth plus fillMaxHeight fill the Box, and the button Row below is drawn on
            // top of the list, not beneath it.
            LazyColumn(
                modifier = Modifier.fillMaxWidth()
                    .fillMaxHeight()
                    .padding(start = 20.dp, top = 10.dp, end = 20.dp),
                state = listState,
                verticalArrangement = Arrangement.spacedBy(20.dp),
                userScrollEnabled = !showPermissionDenied.value
            ) {
                item(
                    content = LocationInputItem(
                        uiState,
                        onSelfInputClick,
                        onSuccessLocationCheck,
                        onFailLocationCheck,
                        onAddressChanged,
                        onAddressDetailChanged
                    )
                )
                item(
                    content = LocationCheckScreenLocationCheckScreenClosure2x1x1x1x2(
                        uiState,
                        onModeClick,
                        onInputChanged,
                        onCoordinatorChanged,
                        coroutineScope,
                        listState,
                        deviceHeight,
                        showPermissionDenied
                    )
                )
            }
            // Declared after the LazyColumn inside the same Box, so it is drawn above the list and
            // aligned to its bottom edge.
            Row(
                modifier = Modifier.align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(10.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // enable gates the button on uiState.isConfirmEnabled. The GPS check in
                // handleConfirmClick is applied only after a tap passes this gate.
                IOBottomButton(
                    weight = 1F,
                    text = stringResource(id = R.string.confirm),
                    type = IOBottomButtonType.POSITIVE,
                    enable = uiState.isConfirmEnabled,
                    onClickCallback = {
                        handleConfirmClick()
                    }
                )
            }
        }
    }

    if (showDialog) {
        // Cancel and permanent permission decline both only close the dialog. Confirm goes
        // straight to onConfirmClick.
        IOAlertDialog(
            onCancel = {
                showDialog = false
            },
            onConfirm = onConfirmClick,
            onPermissionPermanentlyDeclined = {
                showDialog = false
            },
            title = stringResource(id = R.string.location_check_dialog_title),
            content = stringResource(id = R.string.location_check_dialog_content)
        )
    }
}

/**
 * animateScrollBy suspends until the animation finishes or is cancelled. Positive distances scroll
 * toward later items.
 */
internal suspend fun scrollListSmooth(listState: LazyListState, distance: Float) {
    listState.animateScrollBy(distance)
}
