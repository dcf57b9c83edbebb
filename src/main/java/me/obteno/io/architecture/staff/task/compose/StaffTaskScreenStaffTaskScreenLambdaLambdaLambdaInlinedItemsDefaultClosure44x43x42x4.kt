/*
 * Draws one row of the journey plan task list as a TaskCard. Besides the journey plan card and
 * task count visibility, it hands the card the map view and the current location load state, all
 * positionally. A TaskUiModel.Header row also gets a JourneyPlanToggle, which passes
 * TaskType.JOURNEY_PLAN to togglePlanSelection and flips isJourneyPlanCardVisible; every other row
 * gets a null header handler.
 */
package me.obteno.io.architecture.staff.task.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.f0_2
import androidx.compose.runtime.l1_2
import androidx.compose.runtime.remember
import me.obteno.io.architecture.common.view.IOMapViewV2
import me.obteno.io.architecture.staff.StaffViewModel
import me.obteno.io.architecture.staff.task.compose.card.TaskCard
import me.obteno.io.shared.task.TaskData
import me.obteno.io.shared.task.TaskType

/**
 * Item content of the journey plan task list.
 */
class StaffTaskScreenStaffTaskScreenLambdaLambdaLambdaInlinedItemsDefaultClosure44x43x42x4(
    private val items: List<TaskData>,
    private val isTaskCountVisible: l1_2<Boolean>,
    private val mapView: IOMapViewV2,
    private val locationLoadState: l1_2<StaffViewModel.LocationLoadState>,
    private val taskPositionList: List<TaskType>,
    private val onClickItem: (TaskData) -> Unit,
    private val isJourneyPlanCardVisible: f0_2<Boolean>,
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val data = items[index]
        val journeyPlanCardVisible = readJourneyPlanCardVisible(isJourneyPlanCardVisible)
        val taskCountVisible = isTaskCountVisible.value
        val view = mapView
        // Reading locationLoadState.value here makes this row recompose when the load state
        // changes.
        val loadState = locationLoadState.value
        // Only the header item toggles the card
        val onHeaderClick: (() -> Unit)? = if (data !is TaskUiModel.Header) {
            null
        } else {
            // Remembered per taskPositionList, so recompositions reuse one toggle until that list
            // changes.
            remember(taskPositionList) { JourneyPlanToggle(taskPositionList, isJourneyPlanCardVisible) }
        }
        TaskCard(
            data,
            journeyPlanCardVisible,
            taskCountVisible,
            view,
            loadState,
            onHeaderClick,
            onClickItem,
        )
    }
}
