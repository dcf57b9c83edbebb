/*
 * Drives the add-schedule-template screen: it renders the ViewModel's UI state, turns the
 * ViewModel's one-off side effects into popups or legacy dialogs, and sends the user's choices
 * back as intents. The route holds its own popup flags and sealed states. TrackSideEffect either
 * flips those flags or opens a legacy dialog through LegacyFeatureNavigation. Each popup clears
 * its own state before it sends any intent. The two time helpers turn the stored time strings into
 * Joda DateTime values, falling back to fixed times of today's server date, before opening the
 * legacy pickers.
 */
package me.obteno.io.feature.schedule.common.setting.template.add

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.util.ServerClock
import util2.parseDateTime
import kotlinx.coroutines.flow.Flow
import me.obteno.domain.ext.me.obteno.io.shared.code.DayOffType
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import me.obteno.io.feature.schedule.common.setting.template.add.intent.ScheduleTemplateAddIntent
import me.obteno.io.shared.leave.LEAVE_TYPE
import me.obteno.io.ui.base.TrackToastEvent
import me.obteno.io.ui.base.findActivity
import model.DuplicatedScheduleItem
import org.joda.time.DateTime
import app.graphics.palette.AppTypography
import app.graphics.palette.ColorPalette
import app.popup.IOListPopup
import app.popup.PopupAction
import app.popup.showConfirmPopupWithTitle
import app.popup.showPopup
import me.obteno.io.shared.group.Group
import app.resources2.StringIds
import me.obteno.io.cps.R
import jalderia.IOTypographyText

@Composable
fun ScheduleTemplateAddRoute(
    viewModel: ScheduleTemplateAddViewModel = hiltViewModel(),
    legacyFeatureNavigation: LegacyFeatureNavigation,
    close: (Boolean) -> Unit,
) {
    // Collection pauses while the lifecycle is below STARTED, so state emitted in the background
    // is only drawn once the screen is visible again.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // These four states use plain remember, so an open picker or duplicate popup is lost when the
    // activity is recreated. The two Boolean flags below use rememberSaveable and survive
    // recreation.
    var dayOffTypeSelectState by remember {
        mutableStateOf<DayOffTypeSelectState>(DayOffTypeSelectState.Hidden)
    }
    var leaveTypeSelectState by remember {
        mutableStateOf<LeaveTypeSelectState>(LeaveTypeSelectState.Hidden)
    }
    var templateNameDuplicatedState by remember {
        mutableStateOf<ScheduleTemplateDuplicatedState>(ScheduleTemplateDuplicatedState.Hidden)
    }
    var templateContentDuplicatedState by remember {
        mutableStateOf<ScheduleTemplateDuplicatedState>(ScheduleTemplateDuplicatedState.Hidden)
    }
    var deleteConfirmShown by rememberSaveable { mutableStateOf(false) }
    var invalidBreakTimeShown by rememberSaveable { mutableStateOf(false) }

    // Only one popup is shown at a time, in this order of priority.
    if (dayOffTypeSelectState is DayOffTypeSelectState.Visible) {
        // The explicit casts are needed because Kotlin cannot smart-cast a delegated local var,
        // even right after the is-check.
        DayOffTypeSelectPopup(
            (dayOffTypeSelectState as DayOffTypeSelectState.Visible).currentTypeId,
            (dayOffTypeSelectState as DayOffTypeSelectState.Visible).dayOffTypes,
        ) { dayOffType ->
            dayOffTypeSelectState = DayOffTypeSelectState.Hidden
            // A null argument means the popup was dismissed without a choice, so nothing is sent.
            // A picked type with a null id or name is sent as an empty string.
            if (dayOffType != null) {
                viewModel.sendIntent(
                    ScheduleTemplateAddIntent.SelectDayOffType(
                        dayOffType.typeId ?: "",
                        dayOffType.typeName ?: "",
                    )
                )
            }
        }
    } else if (leaveTypeSelectState is LeaveTypeSelectState.Visible) {
        // Mirrors the day-off branch, using the leave type's LEAVE_TYPE_ID and LEAVE_TYPE_NAME.
        LeaveTypeSelectPopup(
            (leaveTypeSelectState as LeaveTypeSelectState.Visible).currentTypeId,
            (leaveTypeSelectState as LeaveTypeSelectState.Visible).leaveTypes,
        ) { leaveType ->
            leaveTypeSelectState = LeaveTypeSelectState.Hidden
            if (leaveType != null) {
                viewModel.sendIntent(
                    ScheduleTemplateAddIntent.SelectLeaveType(
                        leaveType.LEAVE_TYPE_ID ?: "",
                        leaveType.LEAVE_TYPE_NAME ?: "",
                    )
                )
            }
        }
    } else if (templateNameDuplicatedState is ScheduleTemplateDuplicatedState.Visible) {
        // This popup is informational only: closing it just hides it and sends no intent.
        ScheduleTemplateNameDuplicatedPopup(
            (templateNameDuplicatedState as ScheduleTemplateDuplicatedState.Visible).failedList,
        ) {
            templateNameDuplicatedState = ScheduleTemplateDuplicatedState.Hidden
        }
    } else if (templateContentDuplicatedState is ScheduleTemplateDuplicatedState.Visible) {
        ScheduleTemplateContentDuplicatedPopup(
            (templateContentDuplicatedState as ScheduleTemplateDuplicatedState.Visible).failedList,
        ) {
            templateContentDuplicatedState = ScheduleTemplateDuplicatedState.Hidden
        }
    } else if (deleteConfirmShown) {
        // Delete is sent only from onConfirm, after the flag is cleared. Cancel and outside
        // dismissal both just clear the flag.
        DeleteConfirmPopup(
            onConfirm = {
                deleteConfirmShown = false
                viewModel.sendIntent(ScheduleTemplateAddIntent.DeleteTemplate)
            },
            onDismiss = { deleteConfirmShown = false },
        )
    } else if (invalidBreakTimeShown) {
        // Confirming and dismissing both clear the flag, so the popup closes either way.
        InvalidBreakTimePopup(onConfirm = { invalidBreakTimeShown = false })
    }

    // Toast events come from a separate ViewModel flow from the side effects handled below.
    TrackToastEvent(context, viewModel.toastEvents)

    // Each legacy dialog needs an AppCompatActivity. The `as` cast throws a ClassCastException if
    // the activity found from the context is of another type. Dialog results go straight back as
    // intents, while popup requests only set the local states read at the top of this function.
    TrackSideEffect(
        sideEffect = viewModel.sideEffectFlow,
        close = close,
        showGroupSelect = { currentSelectedGroup ->
            legacyFeatureNavigation.showGroupSelectDialogFragment(
                context.findActivity() as AppCompatActivity,
                currentSelectedGroup,
                true,
                { selectedGroups ->
                    viewModel.sendIntent(ScheduleTemplateAddIntent.SelectGroups(selectedGroups))
                },
                null,
            )
        },
        showWorkTimeSelect = { startTime, endTime, isTwentyFourHourView ->
            showTimePeriodDialog(
                context.findActivity() as AppCompatActivity,
                legacyFeatureNavigation,
                context.getString(R.string.work_time),
                startTime,
                endTime,
                isTwentyFourHourView,
            ) { selectedStartTime, selectedEndTime ->
                viewModel.sendIntent(ScheduleTemplateAddIntent.SelectWorkTime(selectedStartTime, selectedEndTime))
            }
        },
        showBreakTimeSelect = { restTime ->
            showRestTimeDialog(
                context.findActivity() as AppCompatActivity,
                legacyFeatureNavigation,
                context.getString(R.string.break_time),
                restTime,
            ) {
                // The rest-time dialog returns a single DateTime, which is sent unchanged as the
                // break time.
                viewModel.sendIntent(ScheduleTemplateAddIntent.SelectBreakTime(it))
            }
        },
        showDayOffTypeSelect = { currentTypeId, dayOffTypes ->
            dayOffTypeSelectState = DayOffTypeSelectState.Visible(currentTypeId, dayOffTypes)
        },
        showLeaveTypeSelect = { currentTypeId, leaveTypes ->
            leaveTypeSelectState = LeaveTypeSelectState.Visible(currentTypeId, leaveTypes)
        },
        showTrainingTimeSelect = { startTime, endTime, isTwentyFourHourView ->
            showTimePeriodDialog(
                context.findActivity() as AppCompatActivity,
                legacyFeatureNavigation,
                context.getString(R.string.training_time),
                startTime,
                endTime,
                isTwentyFourHourView,
            ) { selectedStartTime, selectedEndTime ->
                viewModel.sendIntent(ScheduleTemplateAddIntent.SelectTrainingTime(selectedStartTime, selectedEndTime))
            }
        },
        showTemplateNameDuplicated = { result ->
            templateNameDuplicatedState = ScheduleTemplateDuplicatedState.Visible(result)
        },
        showTemplateContentDuplicated = { result ->
            templateContentDuplicatedState = ScheduleTemplateDuplicatedState.Visible(result)
        },
        showDeleteConfirm = { deleteConfirmShown = true },
        showInvalidBreakTime = { invalidBreakTimeShown = true },
    )

    // Every user action on the screen goes through the same sendIntent entry point as the popup
    // and dialog results above.
    ScheduleTemplateAddScreen(uiState, viewModel::sendIntent)
}

/**
 * Starts a single collector of the side-effect flow that lasts for the life of the composition,
 * routing each effect to one of the given callbacks.
 */
@Composable
fun TrackSideEffect(
    sideEffect: Flow<ScheduleTemplateAddViewModel.ScheduleTemplateAddSideEffect>,
    close: (Boolean) -> Unit,
    showGroupSelect: (List<Group>) -> Unit,
    showWorkTimeSelect: (String?, String?, Boolean) -> Unit,
    showBreakTimeSelect: (String?) -> Unit,
    showDayOffTypeSelect: (String?, List<DayOffType>) -> Unit,
    showLeaveTypeSelect: (String?, List<LEAVE_TYPE>) -> Unit,
    showTrainingTimeSelect: (String?, String?, Boolean) -> Unit,
    showTemplateNameDuplicated: (List<DuplicatedScheduleItem>) -> Unit,
    showTemplateContentDuplicated: (List<DuplicatedScheduleItem>) -> Unit,
    showDeleteConfirm: () -> Unit,
    showInvalidBreakTime: () -> Unit,
) {
    // The Unit key means collection starts once and is never restarted. The collector keeps the
    // lambdas from the first composition, and later recompositions do not replace them.
    LaunchedEffect(Unit) {
        // The callbacks are passed by position, so their order must match the collector's
        // constructor and not this function's parameter order.
        sideEffect.collect(
            TrackSideEffectCollector(
                close,
                showGroupSelect,
                showBreakTimeSelect,
                showWorkTimeSelect,
                showDayOffTypeSelect,
                showLeaveTypeSelect,
                showTrainingTimeSelect,
                showTemplateNameDuplicated,
                showTemplateContentDuplicated,
                showDeleteConfirm,
                showInvalidBreakTime,
            )
        )
    }
}

@Composable
fun DayOffTypeSelectPopup(
    currentTypeId: String?,
    dayOffTypes: List<DayOffType>,
    onSelect: (DayOffType?) -> Unit,
) {
    // Exactly one or none of the rows is marked Selected. For example, currentTypeId "2" with
    // types of id "1" and "2" marks only the second row. A null currentTypeId matches only a type
    // whose typeId is also null. A null name is shown as an empty row title.
    val items = dayOffTypes.map { dayOffType ->
        if (currentTypeId == dayOffType.typeId) {
            PopupAction.Selected(dayOffType.typeName ?: "")
        } else {
            PopupAction.Default(dayOffType.typeName ?: "")
        }
    }
    // The second lambda handles a picked row and the third handles dismissal, which reports null.
    IOListPopup(
        items,
        { item -> onSelect(dayOffTypes.firstOrNull { it.typeName == item.title }) },
        { onSelect(null) },
    )
}

@Composable
fun LeaveTypeSelectPopup(
    currentTypeId: String?,
    leaveTypes: List<LEAVE_TYPE>,
    onSelect: (LEAVE_TYPE?) -> Unit,
) {
    // Uses the same rules as the day-off list: the row is marked Selected by LEAVE_TYPE_ID, and
    // its label is LEAVE_TYPE_NAME with null shown as "".
    val items = leaveTypes.map { leaveType ->
        if (currentTypeId == leaveType.LEAVE_TYPE_ID) {
            PopupAction.Selected(leaveType.LEAVE_TYPE_NAME ?: "")
        } else {
            PopupAction.Default(leaveType.LEAVE_TYPE_NAME ?: "")
        }
    }
    IOListPopup(
        items,
        { item -> onSelect(leaveTypes.firstOrNull { it.LEAVE_TYPE_NAME == item.title }) },
        { onSelect(null) },
    )
}

@Composable
fun ScheduleTemplateNameDuplicatedPopup(
    failedList: List<DuplicatedScheduleItem>,
    onDismiss: () -> Unit,
) {
    // With a single button, both the confirm button and outside dismissal call onDismiss.
    showPopup(
        isSingleButton = true,
        confirmText = stringResource(R.string.confirm),
        onDismiss = onDismiss,
        onClickConfirm = onDismiss,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            IOTypographyText(
                text = stringResource(R.string.name_duplicated_title),
                style = AppTypography.Title,
                color = ColorPalette.textPrimary,
            )
            IOTypographyText(
                text = stringResource(R.string.name_duplicated_description),
                style = AppTypography.Body,
                color = ColorPalette.textSecondary,
            )
            // The colliding entries sit in a rounded, tinted box with 12dp padding. An empty list
            // still draws an empty box.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(ColorPalette.backgroundSecondary, RoundedCornerShape(12.dp))
                    .padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Only the group name of each colliding entry is listed, one bullet per entry, in
                // list order.
                for (item in failedList) {
                    IOTypographyText(
                        text = "\u2022 " + item.groupName,
                        style = AppTypography.Label,
                        color = ColorPalette.textSecondary,
                    )
                }
            }
        }
    }
}

@Composable
fun ScheduleTemplateContentDuplicatedPopup(
    failedList: List<DuplicatedScheduleItem>,
    onDismiss: () -> Unit,
) {
    showPopup(
        isSingleButton = true,
        confirmText = stringResource(R.string.confirm),
        onDismiss = onDismiss,
        onClickConfirm = onDismiss,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            IOTypographyText(
                text = stringResource(R.string.content_duplicated_title),
                style = AppTypography.Title,
                color = ColorPalette.textPrimary,
            )
            // The description and guide are two string resources joined by one space into a single
            // paragraph.
            IOTypographyText(
                text = stringResource(R.string.content_duplicated_description) + " " +
                    stringResource(R.string.content_duplicated_guide),
                style = AppTypography.Body,
                color = ColorPalette.textSecondary,
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(ColorPalette.backgroundSecondary, RoundedCornerShape(12.dp))
                    .padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Each entry takes two lines: a bulleted group name, then its template name
                // indented by 9dp. A null template name leaves an empty caption line.
                for (item in failedList) {
                    IOTypographyText(
                        text = "\u2022 " + item.groupName,
                        style = AppTypography.Label,
                        color = ColorPalette.textSecondary,
                    )
                    IOTypographyText(
                        modifier = Modifier.padding(start = 9.dp),
                        text = item.tmplName ?: "",
                        style = AppTypography.Caption,
                        color = ColorPalette.textSecondary,
                    )
                }
            }
        }
    }
}

@Composable
fun DeleteConfirmPopup(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The confirm button is labeled delete and drawn in red. Cancel and outside dismissal share
    // the onDismiss path.
    showConfirmPopupWithTitle(
        confirmText = stringResource(R.string.delete),
        textColor = ColorPalette.red,
        onClickCancel = onDismiss,
        onClickConfirm = onConfirm,
        onDismiss = onDismiss,
        title = stringResource(R.string.delete_confirm_title),
        body = stringResource(R.string.delete_confirm_message) + " " +
            stringResource(R.string.delete_confirm_guide),
    )
}

@Composable
fun InvalidBreakTimePopup(onConfirm: () -> Unit) {
    // onConfirm is also used as the dismiss handler, so leaving the popup in any way runs the same
    // callback.
    showConfirmPopupWithTitle(
        onClickConfirm = onConfirm,
        onDismiss = onConfirm,
        isSingleButton = true,
        title = stringResource(R.string.invalid_break_time_title),
        body = stringResource(R.string.invalid_break_time_message),
    )
}

// Falls back to midnight when no rest time is set or it cannot be parsed.
fun showRestTimeDialog(
    activity: AppCompatActivity,
    legacyFeatureNavigation: LegacyFeatureNavigation,
    title: String,
    restTime: String?,
    onSelected: (DateTime) -> Unit,
) {
    // The fallback applies when restTime is null or parseDateTime gives null. withTime keeps
    // today's server date and zone and sets the time to 00:00:00.000.
    val time = restTime?.let { it.parseDateTime() } ?: ServerClock.now().withTime(0, 0, 0, 0)
    // The picked time is passed to onSelected unchanged.
    legacyFeatureNavigation.showSelectRestTimeDialog(activity, title, time, onSelected)
}

// Falls back to 10:00 - 11:00 when the period is not set or cannot be parsed.
fun showTimePeriodDialog(
    activity: AppCompatActivity,
    legacyFeatureNavigation: LegacyFeatureNavigation,
    title: String,
    startTime: String?,
    endTime: String?,
    isTwentyFourHourView: Boolean,
    onSelected: (DateTime, DateTime) -> Unit,
) {
    // The start and end fall back separately. For example, a parsed start of 12:00 with a null end
    // opens the picker at 12:00 to 11:00 of today's server date.
    val start = startTime?.let { it.parseDateTime() } ?: ServerClock.now().withTime(10, 0, 0, 0)
    // The end defaults to one hour after the default start, so with both values missing the picker
    // opens at 10:00 to 11:00.
    val end = endTime?.let { it.parseDateTime() } ?: ServerClock.now().withTime(11, 0, 0, 0)
    // isTwentyFourHourView is passed through unchanged, and the dialog's two DateTime results go
    // straight to onSelected.
    legacyFeatureNavigation.showSelectTimePeriodDialog(activity, title, start, end, isTwentyFourHourView, onSelected)
}

/** The day-off type picker: hidden, or shown with the types and the current choice. */
private sealed interface DayOffTypeSelectState {
    data object Hidden : DayOffTypeSelectState
    /**
     * currentTypeId may be null, in which case no row is marked Selected unless a type also has a
     * null typeId.
     */
    data class Visible(val currentTypeId: String?, val dayOffTypes: List<DayOffType>) : DayOffTypeSelectState
}

/** The leave type picker: hidden, or shown with the types and the current choice. */
private sealed interface LeaveTypeSelectState {
    data object Hidden : LeaveTypeSelectState
    /**
     * The list is shown as given, so its order is the order of the popup rows.
     */
    data class Visible(val currentTypeId: String?, val leaveTypes: List<LEAVE_TYPE>) : LeaveTypeSelectState
}

/** A duplicate-template popup: hidden, or shown with the templates the save collided with. */
private sealed interface ScheduleTemplateDuplicatedState {
    data object Hidden : ScheduleTemplateDuplicatedState
    /**
     * The route keeps separate instances of this state for name and content collisions, so either
     * popup can be pending while the other is shown.
     */
    data class Visible(val failedList: List<DuplicatedScheduleItem>) : ScheduleTemplateDuplicatedState
}
