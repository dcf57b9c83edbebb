/*
 * Holds the state for a schedule statistics screen: the selected template, per-date statistics and
 * per-user statistics, each kept in a private MutableStateFlow and exposed read-only. Choosing or
 * clearing a template changes the selection and emits a show or hide event for the bottom sheet on
 * a separate SharedFlow. applyExcelUiState resets the selection, drops empty cells from the
 * schedule grid and starts two independent loads through launchSafety, each writing only its own
 * flow.
 */
package me.obteno.io.feature.schedule.excel.statistics

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.schedule.GetUsersSchedulesDateStatistics
import me.obteno.domain.usecase.schedule.GetUsersSchedulesUserStatistics
import me.obteno.io.shared.schedule.SCHTempletData
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.ui.base.BaseViewModel
import org.joda.time.DateTime
import schedule.ui.ScheduleExcelStatisticDateUiState
import schedule.ui.ScheduleExcelStatisticUiState
import schedule.ui.ScheduleExcelStatisticUserUiState
import schedule.ui.ScheduleExcelUiState

@HiltViewModel
class ScheduleExcelStatisticViewModel @Inject constructor(
    private val getUsersSchedulesDateStatistics: GetUsersSchedulesDateStatistics,
    private val getUsersSchedulesUserStatistics: GetUsersSchedulesUserStatistics
) : BaseViewModel() {

    sealed class BottomSheetEvent {
        data object ShowBottomSheet : BottomSheetEvent()
        data object HideBottomSheet : BottomSheetEvent()
    }

    /**
     * Has no replay or buffer, so an event emitted while nothing collects events is dropped rather
     * than delivered later.
     */
    private val eventChannel = MutableSharedFlow<BottomSheetEvent>()
    val events: SharedFlow<BottomSheetEvent> = eventChannel.asSharedFlow()

    private val selectedTemplateState = MutableStateFlow(ScheduleExcelStatisticUiState.empty())
    val selectedTemplateFlow: StateFlow<ScheduleExcelStatisticUiState> = selectedTemplateState.asStateFlow()

    private val dateStatisticsState = MutableStateFlow(ScheduleExcelStatisticDateUiState.empty())
    val dateStatisticsFlow: StateFlow<ScheduleExcelStatisticDateUiState> = dateStatisticsState.asStateFlow()

    private val userStatisticsState = MutableStateFlow(ScheduleExcelStatisticUserUiState.empty())
    val userStatisticsFlow: StateFlow<ScheduleExcelStatisticUserUiState> = userStatisticsState.asStateFlow()

    fun selectTemplate(selectedTemplate: SCHTempletData) {
        // Uses SCHTempletData's equality to make selection a toggle: tapping template A selects it
        // and shows the sheet, and tapping A again clears it and hides the sheet.
        val alreadySelected = selectedTemplate == selectedTemplateFlow.value.selectedTemplate
        selectedTemplateState.update { it.copy(selectedTemplate = if (alreadySelected) null else selectedTemplate) }

        // The event is computed from alreadySelected, read before the update, so it matches the
        // selection change just made.
        viewModelScope.launch {
            eventChannel.emit(if (alreadySelected) BottomSheetEvent.HideBottomSheet else BottomSheetEvent.ShowBottomSheet)
        }
    }

    fun clearSelectedTemplate() {
        selectedTemplateState.update { it.copy(selectedTemplate = null) }

        viewModelScope.launch {
            eventChannel.emit(BottomSheetEvent.HideBottomSheet)
        }
    }

    fun applyExcelUiState(excelUiState: ScheduleExcelUiState) {
        // Resets the selection without emitting HideBottomSheet, unlike clearSelectedTemplate.
        selectedTemplateState.update { it.copy(selectedTemplate = null) }

        // Each row keeps only cells with a non-null schedule. A row of 5 cells with 2 empty
        // becomes a list of 3, so a row's positions can no longer line up with dateList.
        val schedulesMap = excelUiState.schedules.map { row -> row.mapNotNull { cell -> cell.schedule } }
        // The two loads are launched separately, so either flow may update first.
        loadStatisticDate(dateList = excelUiState.dateList, schedules = schedulesMap)
        loadStatisticUser(schedules = schedulesMap)
    }

    private fun loadStatisticDate(dateList: List<DateTime>?, schedules: List<List<ScheduleData>>) {
        launchSafety(
            block = {
                val statisticList = getUsersSchedulesDateStatistics(GetUsersSchedulesDateStatistics.RequestValues(schedules))
                // Holiday dates are taken from the first row only
                val holidayList = schedules.firstOrNull()
                    ?.filter { it.HOLIDAY_LIST.orEmpty().isNotEmpty() }
                    ?.mapNotNull { it.SCH_DATE }

                dateStatisticsState.update { it.copy(dateList = dateList, statistics = statisticList, holidayList = holidayList) }
            }
        )
    }

    private fun loadStatisticUser(schedules: List<List<ScheduleData>>) {
        launchSafety(
            block = {
                val pair = getUsersSchedulesUserStatistics(GetUsersSchedulesUserStatistics.RequestValues(schedules))
                userStatisticsState.update { it.copy(typeList = pair.first, statistics = pair.second) }
            }
        )
    }

    /**
     * Clears the currently selected template without emitting a bottom sheet event.
     */
    fun clearSelection() {
        selectedTemplateState.update { it.copy(selectedTemplate = null) }
    }
}
