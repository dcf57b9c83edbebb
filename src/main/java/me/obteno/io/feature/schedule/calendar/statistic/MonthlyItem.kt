/*
 * Supplies one lazy-list item for the schedule statistic: inside the content lambda given to
 * displayCard it reads scheduleState.value and passes it, onChange, and a type-selection callback
 * to displayScheduleStatistic.
 */
package me.obteno.io.feature.schedule.calendar.statistic

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.f0_2
import androidx.compose.runtime.l1_2
import schedule.ui.ScheduleStatisticScheduleUiState

internal class MonthlyItem(
    private val scheduleState: l1_2<ScheduleStatisticScheduleUiState>,
    private val onChange: (Any?) -> Unit,
    private val selectedType: f0_2<TypeInfo>,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        // Delegates to renderItem, the same shape used by the daily, weekly and yearly items.
        renderItem(item)
    }

    @Composable
    private fun renderItem(item: LazyItemScope) {
        displayCard(
            composable = {
                displayScheduleStatistic(
                    scheduleState.value,
                    onChange,
                    { info -> selectType(selectedType, info) },
                )
            },
        )
    }
}
