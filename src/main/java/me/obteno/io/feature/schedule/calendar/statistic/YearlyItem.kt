/*
 * Supplies one lazy-list item for the attendance statistic: displayCard's content reads
 * attendanceState.value and passes it positionally, with onChange and a type-selection callback,
 * to displayAttendanceStatistic.
 */
package me.obteno.io.feature.schedule.calendar.statistic

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.f0_2
import androidx.compose.runtime.l1_2
import schedule.ui.ScheduleStatisticAttendanceUiState

internal class YearlyItem(
    private val attendanceState: l1_2<ScheduleStatisticAttendanceUiState>,
    private val onChange: (Any?) -> Unit,
    private val selectedType: f0_2<TypeInfo>,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) = renderItem(item)

    @Composable
    private fun renderItem(item: LazyItemScope) {
        displayCard(
            composable = {
                displayAttendanceStatistic(
                    attendanceState.value,
                    onChange,
                    { info -> selectType(selectedType, info) },
                )
            },
        )
    }
}
