/*
 * Renders the screen for creating or editing an attendance trace in one of four modes: Create,
 * CreatePastPunchOut, Modify or RequestModify. The mode in uiState picks the top-bar title, the
 * card shown under the schedule card, the bottom button's label and which callback saves. Pressing
 * the bottom button only logs an event and sets a local flag that shows TraceEditConfirmPopup. The
 * create, modify or request callback runs only from that popup's save action. The cards report
 * input validity through onCreateBtnEnableChanged or onEditBtnEnableChanged, but the button's
 * enabled state is read only from uiState.saveBtnEnable.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose

import attendance.mapping.AttendanceTabState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jalderia.IOTextStyled
import kotlinx.coroutines.flow.Flow
import me.obteno.design_system.IOBottomButtonInBox
import me.obteno.design_system.MenuItem2
import me.obteno.design_system.topNaviBasic
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.architecture.staff.home.attendacne.trace.compose.component.ScheduleCard
import me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.card.AttendanceTraceCreateCard
import me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.card.AttendanceTraceEditCard
import me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.card.model.TraceType
import me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.model.AttendanceTraceEditUiState
import me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.model.EditMode
import app.graphics.palette.ColorPalette
import resources.R
import util.Analysis

/**
 * Holds no saved data itself: all trace data arrives in uiState and every action goes out through
 * the lambdas. invalidErrorRecordsFlow is passed unchanged to whichever card is shown. tabState is
 * needed only to show the confirmation popup.
 */
@Composable
fun AttendanceTraceEditScreen(
    uiState: AttendanceTraceEditUiState,
    tabState: AttendanceTabState?,
    invalidErrorRecordsFlow: Flow<Map<TraceType, Boolean>>,
    onCreateBtnEnableChanged: (Boolean) -> Unit,
    onEditBtnEnableChanged: (Boolean) -> Unit,
    createAttendanceTrace: () -> Unit,
    createPastAttendanceTrace: () -> Unit,
    modifyAttendanceTrace: () -> Unit,
    requestAttendanceTraceModification: () -> Unit,
    onScheduleClick: () -> Unit,
    onOtwClick: () -> Unit,
    dismiss: () -> Unit
) {
    // Remembered so the scroll position survives recomposition. It is attached only to the inner
    // column, so the date header above it stays fixed.
    val scrollState = rememberScrollState()
    // Uses remember rather than rememberSaveable, so the popup closes if the composition is
    // recreated, for example on a configuration change.
    var saveScheduleConfirmPopupVisible by remember { mutableStateOf(false) }

    // Both conditions must hold. If tabState is null, the save button can still set the flag to
    // true, but no popup appears and no save callback can run until tabState becomes non-null.
    if (saveScheduleConfirmPopupVisible && tabState != null) {
        // The popup is the only path to the four save callbacks. Its save lambda does not clear
        // the visibility flag; only onDismiss below sets it back to false. RequestModify calls its
        // callback without logging a popup event.
        TraceEditConfirmPopup(
            mode = uiState.mode,
            tabState = tabState,
            onPopupSaveClick = {
                when(uiState.mode) {
                    is EditMode.Create -> {
                        // The create callback runs before the popup-save event is logged, so the
                        // event is logged even if the callback only starts an asynchronous save.
                        createAttendanceTrace()
                        Analysis.AttCreateTracker.logWithPopup(
                            Analysis.AttCreate.SubAction.Save,
                            Analysis.AttCreate.Popup.Save
                        )
                    }

                    // CreatePastPunchOut is matched without "is", so it is a single object
                    // compared by equality, while the other modes are types carrying data. It logs
                    // the same create-tracker events as Create.
                    EditMode.CreatePastPunchOut -> {
                        createPastAttendanceTrace()
                        Analysis.AttCreateTracker.logWithPopup(
                            Analysis.AttCreate.SubAction.Save,
                            Analysis.AttCreate.Popup.Save
                        )
                    }

                    is EditMode.Modify -> {
                        // Modify is the only mode that logs its save through the edit tracker,
                        // with AttEdit values.
                        modifyAttendanceTrace()
                        Analysis.AttEditTracker.logWithPopup(
                            Analysis.AttEdit.SubAction.Save,
                            Analysis.AttEdit.Popup.Save
                        )
                    }

                    is EditMode.RequestModify -> requestAttendanceTraceModification()
                }
            },
            onDismiss = {
                if (uiState.mode is EditMode.Modify) {
                    // Only Modify logs the cancel to the edit tracker. Every other mode, including
                    // RequestModify, falls into the create-tracker branch below.
                    Analysis.AttEditTracker.logWithPopup(
                        Analysis.AttEdit.SubAction.Save,
                        Analysis.AttEdit.Popup.Cancel
                    )
                } else {
                    // Reached for Create, CreatePastPunchOut and RequestModify when the popup is
                    // dismissed.
                    Analysis.AttCreateTracker.logWithPopup(
                        Analysis.AttCreate.SubAction.Save,
                        Analysis.AttCreate.Popup.Cancel
                    )
                }
                saveScheduleConfirmPopupVisible = false
            }
        )
    }

    // The top bar's title depends on the mode, and its back button calls dismiss directly, with no
    // confirmation or logging.
    Scaffold(
        topBar = {
            topNaviBasic(
                naviMenuText = when (uiState.mode) {
                    is EditMode.Create -> stringResource(R.string.attendance_trace_create_title)
                    // Both create modes share the create title.
                    EditMode.CreatePastPunchOut -> stringResource(R.string.attendance_trace_create_title)
                    is EditMode.Modify -> stringResource(R.string.attendance_trace_modify_title)
                    is EditMode.RequestModify -> stringResource(R.string.attendance_trace_request_modify_title)
                },
                naviMenuIcons = listOf(
                    MenuItem2.BackButton(
                        onClick = dismiss,
                        iconId = R.drawable.ic_navi_back,
                        iconColor = ColorPalette.textPrimary
                    )
                )
            )
        },
        containerColor = ColorPalette.background
    ) { scaffoldPadding ->
        Box(modifier = Modifier
            .padding(top = scaffoldPadding.calculateTopPadding())
            .fillMaxSize()) {
            // Only the scaffold's top padding is applied. The bottom button is laid over the Box
            // rather than placed in the scaffold's bottom bar.
            Column(Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)) {
                // uiState.date is shown as given, centred, above the scrolling area.
                IOTextStyled(
                    text = uiState.date,
                    modifier = Modifier
                        .padding(top = 10.dp, bottom = 20.dp)
                        .fillMaxWidth(),
                    color = ColorPalette.textPrimary,
                    fontSize = 20.sp,
                    typeface = IOTypeface.SEMI_BOLD,
                    textAlign = TextAlign.Center,
                )

                // Only this inner column scrolls; the date header and bottom button stay in place.
                Column(Modifier
                    .fillMaxWidth()
                    .verticalScroll(scrollState)) {

                    // Every branch shows the same ScheduleCard first, then one mode-specific card.
                    // Branches are listed per mode even though several pass identical arguments.
                    when (uiState.mode) {
                        is EditMode.Create -> {
                            ScheduleCard(
                                modifier = Modifier.padding(bottom = 10.dp),
                                scheduleData = uiState.scheduleInfo,
                                otwRequest = me.obteno.io.shared.otw.OTW_REQUEST,
                                onCheckScheduleClick = onScheduleClick,
                                onOtwClick = onOtwClick
                            )

                            // Only Create uses AttendanceTraceCreateCard, which receives the two
                            // tab flags stored in the Create mode. Its 100.dp bottom padding
                            // leaves room to scroll the card's end past the overlaid bottom
                            // button. Only this card reports validity through
                            // onCreateBtnEnableChanged.
                            AttendanceTraceCreateCard(
                                isTabEnard = (uiState.mode as EditMode.Create).moveTabEnable,
                                isTabLeave = (uiState.mode as EditMode.Create).awayTabEnable,
                                dateTime = uiState.dateTime,
                                invalidErrorRecordsFlow = invalidErrorRecordsFlow,
                                modifier = Modifier.padding(bottom = 100.dp),
                                onButtonEnableChanged = onCreateBtnEnableChanged
                            )
                        }
                        is EditMode.Modify -> {
                            ScheduleCard(
                                modifier = Modifier.padding(bottom = 10.dp),
                                scheduleData = uiState.scheduleInfo,
                                otwRequest = me.obteno.io.shared.otw.OTW_REQUEST,
                                onCheckScheduleClick = onScheduleClick,
                                onOtwClick = onOtwClick
                            )

                            // Modify passes the trace type and existing trace data carried by the
                            // mode, so the card starts from the stored record.
                            AttendanceTraceEditCard(
                                editMode = uiState.mode,
                                traceType = (uiState.mode as EditMode.Modify).traceType,
                                traceData = (uiState.mode as EditMode.Modify).attTraceData,
                                dateTime = uiState.dateTime,
                                invalidErrorRecordsFlow = invalidErrorRecordsFlow,
                                onButtonEnableChanged = onEditBtnEnableChanged
                            )
                        }
                        is EditMode.RequestModify -> {
                            ScheduleCard(
                                modifier = Modifier.padding(bottom = 10.dp),
                                scheduleData = uiState.scheduleInfo,
                                otwRequest = me.obteno.io.shared.otw.OTW_REQUEST,
                                onCheckScheduleClick = onScheduleClick,
                                onOtwClick = onOtwClick
                            )

                            // RequestModify uses the same card and arguments as Modify; editMode
                            // is passed so the card can tell the two modes apart.
                            AttendanceTraceEditCard(
                                editMode = uiState.mode,
                                traceType = (uiState.mode as EditMode.RequestModify).traceType,
                                traceData = (uiState.mode as EditMode.RequestModify).attTraceData,
                                dateTime = uiState.dateTime,
                                invalidErrorRecordsFlow = invalidErrorRecordsFlow,
                                onButtonEnableChanged = onEditBtnEnableChanged
                            )
                        }

                        EditMode.CreatePastPunchOut -> {
                            ScheduleCard(
                                modifier = Modifier.padding(bottom = 10.dp),
                                scheduleData = uiState.scheduleInfo,
                                otwRequest = me.obteno.io.shared.otw.OTW_REQUEST,
                                onCheckScheduleClick = onScheduleClick,
                                onOtwClick = onOtwClick
                            )

                            // CreatePastPunchOut has no existing record, so the card receives a
                            // fixed PUNCH_OUT type and null traceData.
                            AttendanceTraceEditCard(
                                editMode = uiState.mode,
                                traceType = TraceType.PUNCH_OUT,
                                traceData = null,
                                dateTime = uiState.dateTime,
                                invalidErrorRecordsFlow = invalidErrorRecordsFlow,
                                onButtonEnableChanged = onEditBtnEnableChanged
                            )
                        }
                    }
                }
            }

            // Drawn after the column inside the same Box, so it sits on top of the scrolling
            // content at the bottom centre. RequestModify shows a request label; the other three
            // modes share the save label. After logging, the click only sets the popup flag to
            // true.
            IOBottomButtonInBox(
                boxAlignment = Alignment.BottomCenter,
                text = when (uiState.mode) {
                    is EditMode.Create -> stringResource(R.string.attendance_trace_save)
                    EditMode.CreatePastPunchOut -> stringResource(R.string.attendance_trace_save)
                    is EditMode.Modify -> stringResource(R.string.attendance_trace_save)
                    is EditMode.RequestModify -> stringResource(R.string.attendance_trace_request_modify)
                },
                paddingValues = PaddingValues(10.dp),
                btnEnable = uiState.saveBtnEnable,
                onClick = {
                    /* 打點 */
                    when (uiState.mode) {
                        is EditMode.Create -> {
                            // This logs the button tap without a popup value; the popup's save or
                            // cancel is logged separately with logWithPopup.
                            Analysis.AttCreateTracker.log(
                                Analysis.AttCreate.SubAction.Save
                            )
                        }

                        EditMode.CreatePastPunchOut -> {
                            Analysis.AttCreateTracker.log(
                                Analysis.AttCreate.SubAction.Save
                            )
                        }

                        is EditMode.Modify -> {
                            // Modify logs the tap to the edit tracker, matching its popup-save
                            // logging.
                            Analysis.AttEditTracker.log(
                                Analysis.AttEdit.SubAction.Save
                            )
                        }

                        is EditMode.RequestModify -> {
                            // RequestModify logs a Request sub-action on the tap, but its popup
                            // save logs nothing, and its popup cancel goes to the create tracker.
                            Analysis.AttEditTracker.log(
                                Analysis.AttEdit.SubAction.Request
                            )
                        }
                    }
                    saveScheduleConfirmPopupVisible = true
                }
            )
        }
    }
}
