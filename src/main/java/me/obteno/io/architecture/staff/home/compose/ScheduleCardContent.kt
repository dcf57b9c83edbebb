/*
 * Renders the schedule card as a lazy list item from the schedule data, the OTW requests and the
 * task load status, all read on each composition. A card click logs the today-schedule analytics
 * action and then dispatches TodaySchedule to the home view model.
 */
package me.obteno.io.architecture.staff.home.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import me.obteno.io.architecture.staff.StaffViewModel
import me.obteno.io.architecture.staff.home.StaffHomeViewModel
import me.obteno.io.architecture.staff.home.compose.card.ScheduleCard
import me.obteno.io.shared.otw.OTW_REQUEST
import me.obteno.io.shared.schedule.ScheduleData
import util.Analysis

class ScheduleCardContent(
    private val viewModel: StaffHomeViewModel,
    private val scheduleState: State<ScheduleData>,
    private val otwRequestState: State<List<OTW_REQUEST>>,
    private val taskCardUiState: State<StaffViewModel.LoadStatus>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        val scheduleValue = scheduleState.value
        val otwRequest = otwRequestState.value
        // Keyed only on viewModel, so the same click lambda is reused across recompositions. On
        // every click, logging happens before the dispatch.
        val onOpenTodaySchedule = remember(viewModel) {
            {
                Analysis.StaffHomeTracker.log(Analysis.StaffHome.Action.TodaySched)
                viewModel.dispatch(StaffHomeViewModel.StaffHomeAction.TodaySchedule)
            }
        }
        val taskFailed = taskCardUiState.value
        ScheduleCard(
            scheduleData = scheduleValue,
            otwRequest = otwRequest,
            onCardClick = onOpenTodaySchedule,
            cardState = taskFailed
        )
    }
}
