/*
 * Renders the second step of a workplace request. A scrolling list holds a title, a description,
 * the selected-workplace card and a map card, and Previous and Confirm buttons stay pinned at the
 * bottom. Four remembered boolean states tie the parts together. The map card gets the dragging
 * state and two location states, and dragging turns off list scrolling. Confirm reads both
 * location states and either calls onConfirmClick or raises the fail-reason popup, and
 * FailReasonPopup picks its message from the same two states.
 */
package app.flags

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import me.obteno.io.cps.R
import app.popup.showInfoPopupWithTitle
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.graphics.palette.ColorPalette
import me.obteno.design_system.IOBottomButtonType
import me.obteno.design_system.IOBottomButton
import me.obteno.design_system.MenuItem2
import me.obteno.design_system.IOTopNaviBasic
import unnamed.ShopLogger
import workplace.step2.Step2UiState

@Composable
fun WorkplaceRequestStep2Screen(
    uiState: Step2UiState,
    onConfirmClick: () -> Unit,
    onPrevClick: () -> Unit,
    onBackClick: () -> Unit,
    onSelfInputClick: () -> Unit,
    changeMode: () -> Unit,
    changeWorkplaceAddress: (String, String) -> Unit,
    changeWorkplaceCoordinate: (Double, Double) -> Unit,
    saveWorkplaceCoordinate: (Double, Double) -> Unit,
) {
    // These are held with remember, so they survive recomposition but start again at false when
    // the screen leaves composition. Since none starts true, a Confirm tap before the map card
    // changes anything goes to the else branch, and FailReasonPopup then shows
    // LocationNotChangedPopup.
    val isMapDraggingFlag = remember { mutableStateOf(false) }
    val invalidLocationFlag = remember { mutableStateOf(false) }
    val locationCheckedFlag = remember { mutableStateOf(false) }
    val failReasonPopupFlag = remember { mutableStateOf(false) }

    // The popup is in the composition only while this state is true. Its onDismiss sets the state
    // back to false, which drops the popup on the next recomposition.
    if (failReasonPopupFlag.value) {
        FailReasonPopup(
            invalidLocationFlag.value,
            locationCheckedFlag.value,
            onDismiss = { failReasonPopupFlag.dismissFailReasonPopup() }
        )
    }

    Scaffold(
        topBar = {
            IOTopNaviBasic(
                backgroundColor = ColorPalette.backgroundColor,
                backBtn = MenuItem2.BackButton(
                    icon = R.drawable.ic_back_left_arrow,
                    onClick = onBackClick
                )
            )
        },
        backgroundColor = ColorPalette.backgroundColor
    ) {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, top = 24.dp, end = 20.dp),
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_step_2),
                    contentDescription = null,
                    modifier = Modifier.padding(bottom = 12.dp)
                )

                // Reading isMapDraggingFlag here ties this column's recomposition to it, so a
                // debug line is logged again each time the dragging state changes.
                ShopLogger.instance.logDebugMessage("isDragging : ${isMapDraggingFlag.value}")

                // While the map is being dragged the list cannot scroll, so a drag gesture on the
                // map is not also taken as a scroll of the list.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    userScrollEnabled = !isMapDraggingFlag.value
                ) {
                    item {
                        Text(
                            text = stringResource(R.string.workplace_request_step2_title),
                            style = TextStyle(fontWeight = FontWeight.SemiBold, fontSize = 18.sp),
                        )
                    }

                    item {
                        Text(
                            text = stringResource(R.string.workplace_request_step2_description),
                            style = TextStyle(fontWeight = FontWeight.Medium, fontSize = 11.sp),
                        )
                    }

                    // SelectedWorkplaceCardItem holds the item's state and callbacks and draws the
                    // item in the item's scope.
                    item {
                        SelectedWorkplaceCardItem(
                            uiState,
                            onSelfInputClick,
                            changeMode,
                            changeWorkplaceAddress,
                            changeWorkplaceCoordinate
                        )(this)
                    }

                    // The MutableState objects themselves are passed, not their values, so
                    // MapCardItem can write them. Apart from that, this file only reads the
                    // location states, in the Confirm handler and for FailReasonPopup.
                    item {
                        MapCardItem(
                            uiState,
                            saveWorkplaceCoordinate,
                            isMapDraggingFlag,
                            locationCheckedFlag,
                            invalidLocationFlag
                        )(this)
                    }
                }
            }

            // The row is laid over the list inside the Box and aligned to its bottom edge, so the
            // buttons stay fixed while the list scrolls beneath them.
            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(10.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                IOBottomButton(
                    1f,
                    title = stringResource(R.string.previous),
                    type = IOBottomButtonType.NORMAL,
                ) {
                    onPrevClick()
                }

                // The button is disabled while uiState.isNotAddressEditMode is true, so neither
                // confirming nor the popup can happen in that mode.
                IOBottomButton(
                    1f,
                    title = stringResource(R.string.confirm),
                    type = IOBottomButtonType.POSITIVE,
                    enabled = !uiState.isNotAddressEditMode
                ) {
                    // Confirm only once both location checks passed; otherwise explain why.
                    if (invalidLocationFlag.value && locationCheckedFlag.value) {
                        onConfirmClick()
                    } else {
                        failReasonPopupFlag.setStateValue(true)
                    }
                }
            }
        }
    }
}

/**
 * This is the named action used as the popup's onDismiss. It clears the state that keeps
 * FailReasonPopup composed.
 */
private fun MutableState<Boolean>.dismissFailReasonPopup() {
    setStateValue(false)
}

private fun MutableState<Boolean>.setStateValue(value: Boolean) {
    this.value = value
}

/**
 * If both flags are false, LocationNotChangedPopup is shown. If isInvalidLocation is true and
 * isLocationChecked is false, InvalidLocationPopup is shown. If both are true, nothing is shown;
 * that is the case where Confirm calls onConfirmClick instead of raising the popup.
 */
@Composable
fun FailReasonPopup(
    isInvalidLocation: Boolean,
    isLocationChecked: Boolean,
    onDismiss: () -> Unit
) {
    if (!isInvalidLocation) {
        LocationNotChangedPopup(onDismiss = onDismiss)
    } else if (!isLocationChecked) {
        InvalidLocationPopup(onDismiss = onDismiss)
    }
}

@Composable
fun InvalidLocationPopup(onDismiss: () -> Unit) {
    val title = stringResource(R.string.location_fail_popup_title)

    // Each reason string gets a leading dash and its own line, so with reasons A, B and C the body
    // reads as three lines: dash A, dash B, dash C.
    val body = "-${stringResource(R.string.invalid_location_reason_1)}" +
        "\n-${stringResource(R.string.invalid_location_reason_2)}" +
        "\n-${stringResource(R.string.invalid_location_reason_3)}"

    showInfoPopupWithTitle(
        onClickConfirm = onDismiss,
        title = title,
        body = body
    )
}

@Composable
fun LocationNotChangedPopup(onDismiss: () -> Unit) {
    // Uses the same title as InvalidLocationPopup but passes no body, so no list of reasons is
    // given.
    showInfoPopupWithTitle(
        onClickConfirm = onDismiss,
        title = stringResource(R.string.location_fail_popup_title)
    )
}
