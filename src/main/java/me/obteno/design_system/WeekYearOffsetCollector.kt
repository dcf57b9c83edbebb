/*
 * Turns each collected page offset into baseTime shifted by whole years and stores it in state for
 * composables reading it.
 */
package me.obteno.design_system

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.DateTime

class WeekYearOffsetCollector(
    val baseTime: DateTime,
    val initialOffset: Int,
    val state: MutableState<DateTime>
) : FlowCollector<Int> {
    suspend fun setYearOffset(offset: Int) {
        // Same offset arithmetic as the year collector.
        val time = baseTime.plusYears(offset - initialOffset)
        state.value = time
    }

    override suspend fun emit(value: Int) {
        setYearOffset(value)
    }

}
