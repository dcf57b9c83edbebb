/*
 * Renders one editable card for an attendance trace and picks one of three form layouts from the
 * state its view model publishes. The view model's state drives the form. User edits go back
 * through the view model's update methods, and every new form state is passed up through
 * onValueChanged. A separate flow is collected once, and each value it emits is handed to a
 * collector built around the view model.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.card

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import attendance.mapping.FormUiState
import jalderia.IOTextStyled
import app.graphics.palette.ColorPalette
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.card.component.BasicForm
import me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.card.component.ReasonForm
import me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.card.component.WorkplaceForm
import me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.card.model.TraceType
import me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.model.EditMode
import me.obteno.io.shared.attendance.AttTraceData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import org.joda.time.DateTime

/**
 * The default view model is built through the assisted factory from traceType and data. Without a
 * key it is created once per ViewModelStoreOwner, so later traceType or data values don't reach an
 * instance that already exists.
 */
@Composable
fun AttendanceTraceEditCard(
    mode: EditMode,
    traceType: TraceType,
    data: AttTraceData?,
    viewModel: AttendanceTraceEditViewModel2 = hiltViewModel(
        creationCallback = { factory: AttendanceTraceEditViewModel2.Factory ->
            factory.create(traceType, data)
        },
    ),
    selectedDate: DateTime,
    invalidErrorRecordsFlow: Flow<*>,
    modifier: Modifier = Modifier,
    onValueChanged: (FormUiState) -> Unit,
) {
    // Collection pauses while the lifecycle is below STARTED, so updates made in the background
    // only show once the screen is visible again.
    val uiState by viewModel.stateFlow.collectAsStateWithLifecycle()

    // This effect restarts only when formUiState differs from the previous key by equals. It also
    // runs on first composition, so the caller receives the initial form state.
    LaunchedEffect(uiState.formUiState) {
        onValueChanged(uiState.formUiState)
    }

    // The Unit key starts collection once and keeps it for as long as the card stays in
    // composition. If a different flow is passed in later, it is not collected. With
    // collectLatest, handling of an older value is cancelled when a newer one arrives.
    LaunchedEffect(Unit) {
        invalidErrorRecordsFlow.collectLatest(AttendanceTraceEditCardAttendanceTraceEditCardClosure3x1x1(viewModel))
    }

    // Modifier order matters here. The bottom padding comes before the background, so it adds
    // space outside the card, while padding(20.dp) adds space inside it. animateContentSize
    // smooths the height change when the form type switches.
    Column(
        modifier = modifier
            .padding(bottom = 100.dp)
            .fillMaxWidth()
            .background(
                shape = RoundedCornerShape(20.dp),
                color = ColorPalette.cardBackground,
            )
            .padding(20.dp)
            .animateContentSize(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The card title comes from the trace type held in the view model state, not from the
        // traceType parameter.
        IOTextStyled(
            text = stringResource(uiState.traceType.stringResId),
            color = ColorPalette.textPrimary,
            fontSize = 16.sp,
            typeface = IOTypeface.SEMI_BOLD,
        )

        // The form layout is chosen by the subtype of formUiState. Across all three branches, the
        // free-text field is routed to updateCreateReason, and the date picker is routed to
        // updateDateTime.
        when (val formUiState = uiState.formUiState) {
            is FormUiState.BasicForm -> {
                // isEdit is true whenever existing trace data was passed in.
                BasicForm(
                    isEdit = data != null,
                    traceTypeStringRes = uiState.traceType.stringResId,
                    selectedDate = selectedDate,
                    formUiState = formUiState,
                    onDescriptionChanged = {
                        viewModel.updateCreateReason(it)
                    },
                    onDateSelected = {
                        viewModel.updateDateTime(it)
                    },
                )
            }

            is FormUiState.WorkplaceForm -> {
                // isModify depends only on the edit mode, so it can be true even when no existing
                // data was passed in.
                WorkplaceForm(
                    isEdit = data != null,
                    isModify = mode is EditMode.RequestModify,
                    traceTypeStringRes = uiState.traceType.stringResId,
                    selectedDate = selectedDate,
                    formUiState = formUiState,
                    onStartDateChanged = {
                        viewModel.updateDateTime(it)
                    },
                    onOptionSelected = { id, name ->
                        viewModel.updateWorkplace(id, name)
                    },
                    onTitleChanged = {
                        viewModel.updateCreateReason(
                            text = it,
                        )
                    },
                )
            }

            is FormUiState.ReasonForm -> {
                // Choosing a preset reason and typing a custom reason go to two separate methods,
                // updateReason and updateEtcReason, while the remark goes to updateCreateReason.
                ReasonForm(
                    isEdit = data != null,
                    traceTypeStringRes = uiState.traceType.stringResId,
                    selectedDate = selectedDate,
                    formUiState = formUiState,
                    onReasonSelected = {
                        viewModel.updateReason(it)
                    },
                    onRemarkChanged = {
                        viewModel.updateCreateReason(it)
                    },
                    onReasonChanged = {
                        viewModel.updateEtcReason(it)
                    },
                    onEndDateChanged = {
                        viewModel.updateDateTime(it)
                    },
                )
            }
        }
    }
}
