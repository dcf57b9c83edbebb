package me.obteno.io.feature.approval.attendance.screen.punchout.reject

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.flow.k_2
import app.graphics.palette.ColorPalette
import app.popup.IOProgressPopup
import app.punchout.PunchOutInfoInputCard
import punchout.reasonInputCard
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.timecard.event.ScreenEvent
import jalderia.IOTextStyled
import me.obteno.design_system.IOBottomButtonInBox
import me.obteno.design_system.IOBottomButtonType
import me.obteno.design_system.MenuItem2
import me.obteno.design_system.topNaviBasic
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.ui.util.IOScaffold
import schedule.clock.ClockState

/**
 * Stateless screen: every user action is forwarded through sendIntent as a ScreenEvent, and the
 * caller owns the state transitions.
 */
@Composable
internal fun PunchOutCreationRequestRejectScreen(
    uiState: ClockState,
    sendIntent: (ScreenEvent) -> Unit,
    events: k_2<Any>
) {
    IOScaffold(
        navigationBar = {
            topNaviBasic(
                menuItems = listOfNotNull(
                    MenuItem2.CommonMenu(
                        resId = ResourceIds.icClose,
                        color = ColorPalette.textPrimary(),
                        onClick = { sendIntent(ScreenEvent.ClickClose) }
                    )
                )
            )
        },
        events = events,
        backgroundColor = ColorPalette.background()
    ) {
        // The when is exhaustive over the two states handled here; a new ClockState subtype would
        // need a branch before this compiles.
        when (uiState) {
            // The whole screen is a progress popup until the first Success arrives, unlike the
            // in-place popup shown during Success.
            ClockState.Loading -> {
                IOProgressPopup()
            }
            is ClockState.Success -> {
                SuccessContent(
                    uiState = uiState,
                    sendIntent = sendIntent
                )
            }
        }
    }
}

@Composable
private fun SuccessContent(
    uiState: ClockState.Success,
    sendIntent: (ScreenEvent) -> Unit
) {
    val scrollState = rememberScrollState()
    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Bottom padding of 100.dp keeps the last card scrollable clear of the bottom button,
        // which is overlaid in the same Box rather than placed after the Column.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .verticalScroll(scrollState)
                .padding(
                    start = 20.dp,
                    top = 10.dp,
                    end = 20.dp,
                    bottom = 100.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            IOTextStyled(
                text = stringResource(StringIds.rejectTitle),
                modifier = Modifier.padding(horizontal = 4.dp),
                color = ColorPalette.textPrimary(),
                typeface = IOTypeface.SEMI_BOLD,
                fontSize = 18.sp
            )
            IOTextStyled(
                text = stringResource(StringIds.rejectDescription),
                modifier = Modifier.padding(start = 4.dp, top = 4.dp, end = 4.dp),
                color = ColorPalette.textSecondary(),
                fontSize = 14.sp
            )
            // Each keystroke is sent as ModifyReason; the field shows uiState.reason, so the text
            // only changes once new state comes back.
            reasonInputCard(
                modifier = Modifier.padding(top = 20.dp),
                reason = uiState.reason,
                onReasonChanged = { onReasonChanged(sendIntent, it) }
            )
            // The three actions map to time input, workplace input and the dropdown, in that
            // order.
            PunchOutInfoInputCard(
                modifier = Modifier.padding(top = 10.dp),
                punchOutDate = uiState.punchOutDate,
                punchOutTime = uiState.punchOutTime,
                workplaceName = uiState.workplaceName,
                workplaceCode = uiState.workplaceCode,
                isZallaLin = uiState.isZallaLin,
                scheduleInfo = uiState.scheduleInfo,
                isReferenceVisible = uiState.isReferenceVisible,
                dropdownState = uiState.dropdownState,
                onPrimaryActionClick = { onPrimaryActionClick(sendIntent) },
                onSecondaryActionClick = { onSecondaryActionClick(sendIntent) },
                onTertiaryActionClick = { onTertiaryActionClick(sendIntent) }
            )
        }
        // The button is enabled only when the state reports a reason, so a reject cannot be sent
        // with an empty reason from this screen; scope = this lets it align to the Box's bottom
        // centre.
        IOBottomButtonInBox(
            scope = this,
            alignment = Alignment.BottomCenter,
            text = stringResource(StringIds.reject),
            buttonState = uiState.hasReason(),
            onClick = { onNegativeClick(sendIntent) },
            padding = PaddingValues(all = 10.dp),
            type = IOBottomButtonType.NEGATIVE
        )
        // Drawn last inside the Box, so the progress popup sits above both the scrolling form and
        // the bottom button while a request is in flight; the form stays composed underneath
        // instead of being swapped out.
        if (uiState.isLoading) IOProgressPopup()
    }
}

private fun onReasonChanged(
    sendIntent: (ScreenEvent) -> Unit,
    it: String
) = sendIntent(ScreenEvent.ModifyReason(it))

private fun onPrimaryActionClick(
    sendIntent: (ScreenEvent) -> Unit
) = sendIntent(ScreenEvent.ClickTimeInput)

private fun onSecondaryActionClick(
    sendIntent: (ScreenEvent) -> Unit
) = sendIntent(ScreenEvent.ClickWorkplaceInput)

private fun onTertiaryActionClick(
    sendIntent: (ScreenEvent) -> Unit
) = sendIntent(ScreenEvent.ClickDropdown)

/**
 * Rejection is dispatched as a single event; validation and the request itself happen wherever
 * ClickReject is handled.
 */
private fun onNegativeClick(sendIntent: (ScreenEvent) -> Unit) {
    sendIntent(ScreenEvent.ClickReject)
}
