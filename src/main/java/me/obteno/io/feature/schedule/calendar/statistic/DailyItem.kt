/*
 * Supplies one lazy-list item that, inside the content lambda given to displayCard, reads
 * abnormalState.value and hands it with onChange to displayAttendanceAbnormalStatistic; a type
 * picked there is routed through selectType together with selectedType.
 */
package me.obteno.io.feature.schedule.calendar.statistic

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.f0_2
import androidx.compose.runtime.l1_2
import schedule.ui.ScheduleStatisticAbnormalUiState

internal class DailyItem(
    private val abnormalState: l1_2<ScheduleStatisticAbnormalUiState>,
    private val onChange: (Any?) -> Unit,
    private val selectedType: f0_2<TypeInfo>,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) = renderItem(item)

    @Composable
    private fun renderItem(item: LazyItemScope) {
        displayCard(
            composable = {
                displayAttendanceAbnormalStatistic(
                    abnormalState.value, onChange,
                    { info -> selectType(selectedType, info) },
                )
            },
        )
    }
}
