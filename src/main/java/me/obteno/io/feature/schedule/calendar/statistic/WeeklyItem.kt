/*
 * Supplies one lazy-list item for the work-time statistic. It is built like the other statistic
 * items but takes no onChange: displayCard's content reads workTimeState.value and hands it to
 * displayWorkTimeStatistic with a type-selection callback.
 */
package me.obteno.io.feature.schedule.calendar.statistic

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.f0_2
import androidx.compose.runtime.l1_2
import schedule.ui.ScheduleStatisticWorkTimeUiState

internal class WeeklyItem(
    private val workTimeState: l1_2<ScheduleStatisticWorkTimeUiState>,
    private val selectedType: f0_2<TypeInfo>,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        renderItem(item)
    }

    @Composable
    private fun renderItem(item: LazyItemScope) {
        displayCard(
            composable = {
                displayWorkTimeStatistic(
                    workTimeUiState = workTimeState.value,
                    onSelectedTypeChange = { info -> selectType(selectedType, info) },
                )
            },
        )
    }
}
