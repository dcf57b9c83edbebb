/*
 * Listens for schedule edit events and answers each one with a dialog or web page opened through
 * LegacyFeatureNavigation, then feeds the user's choice back into the matching
 * ScheduleCalendarView update method. The composable only dispatches events, while the internal
 * helpers below build each dialog's arguments, dropping incomplete list entries and choosing
 * titles from string resources. Choices arrive later through callbacks, so every update happens
 * after the user picks, not during collection. A separate lookup finds the month's
 * ScheduleCalendarContentViewModel by its store key.
 */
package me.obteno.io.feature.schedule

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.ViewModelStoreOwner
import kotlinx.coroutines.flow.SharedFlow
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.domain.ext.me.obteno.io.shared.code.DayOffType
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import me.obteno.io.feature.schedule.ScheduleCalendarView.ScheduleEvent
import me.obteno.io.feature.schedule.calendar.ScheduleCalendarContentViewModel
import me.obteno.io.shared.group.Group
import me.obteno.io.shared.leave.LEAVE_TYPE
import me.obteno.io.shared.workplace.Workplace
import org.joda.time.DateTime
import app.resources2.StringIds
import app.util.format
import me.obteno.io.cps.R

@Composable
fun TrackScheduleEditViewEvent(
    activity: AppCompatActivity,
    navigation: LegacyFeatureNavigation,
    viewModel: ScheduleCalendarView,
    viewEvent: SharedFlow<ScheduleEvent>,
    isLeaderMode: Boolean,
    onUpdatedWorkplace: (ScheduleEvent, Workplace) -> Unit,
) {
    // Keyed on Unit, the effect starts once when this enters composition and is cancelled when it
    // leaves. Recomposition does not restart it, so the collector keeps the arguments from the
    // first composition.
    LaunchedEffect(key1 = Unit) {
        viewEvent.collect { viewEvent ->
            when (viewEvent) {
                is ScheduleEvent.ShowSelectWorkplace -> {
                    showWorkplaceSelectDialog(
                        activity = activity,
                        navigation = navigation,
                        workplace = viewEvent.workplace,
                    ) { workplace ->
                        viewModel.updateWorkplace(viewEvent.schType, workplace)
                        // Runs after the view model update and receives the original event, so the
                        // caller sees both the request and the chosen workplace.
                        onUpdatedWorkplace(viewEvent, workplace)
                    }
                }

                is ScheduleEvent.ShowSelectTimePeriod -> {
                    // Only the exact string "4" picks the holiday title; any other schType,
                    // including an empty one, gets the general time period title.
                    val title = if (viewEvent.schType == "4") activity.getString(R.string.holidayTimePeriodTitle)
                    else activity.getString(R.string.timePeriodTitle)
                    showSelectTimePeriodDialog(
                        activity = activity,
                        navigation = navigation,
                        title = title,
                        startTime = viewEvent.startTime,
                        endTime = viewEvent.endTime,
                        isSelectStart = viewEvent.isSelectStart,
                    ) { start, end ->
                        viewModel.updateWorkTime(viewEvent.schType, start, end)
                    }
                }

                is ScheduleEvent.ShowSelectRestTime -> {
                    showSelectRestTimeDialog(activity, navigation, viewEvent.restTime) { time ->
                        viewModel.updateRestTime(viewEvent.schType, time)
                    }
                }

                is ScheduleEvent.ShowSelectHolidayType -> {
                    showDayOffTypeSelectDialog(
                        activity,
                        navigation,
                        viewEvent.list,
                    ) { id, name ->
                        viewModel.updateHoliday(id, name)
                    }
                }

                is ScheduleEvent.ShowTemplateInfo -> {
                    // Confirming the template dialog reloads the template. If the group lacks an
                    // id or a name, no dialog appears and nothing reloads.
                    showTemplateInfoDialog(activity, navigation, isLeaderMode, viewEvent.group, viewEvent.userId) {
                        viewModel.loadTemplate(true )
                    }
                }

                ScheduleEvent.ShowChannelEditInfo -> {
                    openDayOffGuide(activity, navigation)
                }

                is ScheduleEvent.ShowSelectLeaveType -> {

                    showLeaveTypeSelectDialog(
                        activity,
                        navigation,
                        viewEvent.list,
                    ) { id, name ->

                        viewEvent.list.find { it.LEAVE_TYPE_ID == id }?.let {
                            viewModel.updateLeave(it)
                        }
                    }

                }

            }
        }
    }
}

fun ViewModelStoreOwner.findCalendarContentViewModel(currentMonth: DateTime): ScheduleCalendarContentViewModel? {
    // Keys are unique in a store, so at most one can equal the month key. The result is null when
    // that month's model was never created.
    val key = viewModelStore.keys().firstOrNull {
        it == "CalendarContentViewModel_" + currentMonth.format(DateTimePrintFormat.yyyyMM)
    }
    return key?.let {
        viewModelStore[it] as ScheduleCalendarContentViewModel
    }
}

internal fun openDayOffGuide(activity: AppCompatActivity, navigation: LegacyFeatureNavigation) {
    val title = activity.getString(R.string.dayOffGuideTitle)
    // A relative path, handed unchanged to navigateInfoWebActivity along with the localized title.
    val url = "/dv2/webview/guides/chanel-dayoff"
    navigation.navigateInfoWebActivity(activity, title, url)
}

internal fun showDayOffTypeSelectDialog(
    activity: AppCompatActivity,
    navigation: LegacyFeatureNavigation,
    list: List<DayOffType>,
    onTypeChanged: (String, String) -> Unit,
) {
    // Types missing either an id or a name are left out of the dialog, so the list shown can be
    // shorter than the input, or empty.
    val dialogList = list.mapNotNull { type ->
        if (type.typeId != null && type.typeName != null) {
            type.typeId!! to type.typeName!!
        } else {
            null
        }
    }
    // The selected index is ignored; the callback gets the pair's id first and its name second.
    navigation.showSelectDialog(activity, dialogList) { _, item -> onTypeChanged(item.first, item.second) }
}

internal fun showLeaveTypeSelectDialog(
    activity: AppCompatActivity,
    navigation: LegacyFeatureNavigation,
    list: List<LEAVE_TYPE>,
    onTypeChanged: (String, String) -> Unit,
) {
    val dialogList = list.mapNotNull { type ->
        if (type.LEAVE_TYPE_ID != null && type.LEAVE_TYPE_NAME != null) {
            // Same filtering as the day-off list: entries lacking an id or a name cannot be
            // picked.
            type.LEAVE_TYPE_ID!! to type.LEAVE_TYPE_NAME!!
        } else {
            null
        }
    }
    navigation.showSelectDialog(activity, dialogList) { _, item -> onTypeChanged(item.first, item.second) }
}


internal fun showSelectRestTimeDialog(
    activity: AppCompatActivity,
    navigation: LegacyFeatureNavigation,
    time: DateTime,
    onTimeChanged: (DateTime) -> Unit,
) {
    // The dialog title is always the rest time resource string, and the picked time goes straight
    // to onTimeChanged.
    navigation.showSelectRestTimeDialog(
        activity,
        activity.getString(R.string.restTimeDialogTitle),
        time,
        onTimeChanged,
    )
}

internal fun showSelectTimePeriodDialog(
    activity: AppCompatActivity,
    navigation: LegacyFeatureNavigation,
    title: String,
    startTime: DateTime,
    endTime: DateTime,
    isSelectStart: Boolean,
    onTimePeriodChanged: (DateTime, DateTime) -> Unit,
) {
    // isSelectStart is passed through as isCrossDates, and the chosen start and end come back
    // through onSelected unchanged.
    navigation.showSelectTimePeriodDialog(
        activity = activity,
        title = title,
        beginTime = startTime,
        finishTime = endTime,
        isCrossDates = isSelectStart,
        onSelected = onTimePeriodChanged,
    )
}

internal fun showWorkplaceSelectDialog(
    activity: AppCompatActivity,
    navigation: LegacyFeatureNavigation,
    workplace: Workplace?,
    onSelectedWorkplace: (Workplace) -> Unit,
) {
    // Opens a single-select picker with no title, user filter, limit or dismiss handler.
    navigation.showWorkplaceSelectDialogFragment(
        activity = activity,
        title = null,
        users = null,
        isMultiSelect = false,
        limit = null,
        onSelected = { selectedWorkplaces ->
            if (!selectedWorkplaces.isNullOrEmpty()) {
                // Only the first selected workplace is used; an empty selection does
                // nothing.
                onSelectedWorkplace(selectedWorkplaces.first())
            }
        },
        onDismiss = null,
    )
}

internal fun showTemplateInfoDialog(
    activity: AppCompatActivity,
    navigation: LegacyFeatureNavigation,
    isLeaderMode: Boolean,
    group: Group,
    userId: String,
    onLoadTemplate: () -> Unit,
) {
    // If either value is missing, the call ends quietly without showing a dialog.
    val groupId = group.groupId ?: return
    val groupName = group.groupName ?: return
    navigation.showTemplateInfoDialogFragment(
        activity = activity,
        data = groupId to groupName,
        templateId = userId,
        isEditing = isLeaderMode,
        onConfirmed = onLoadTemplate,
    )
}
