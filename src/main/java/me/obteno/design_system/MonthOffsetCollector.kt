/*
 * Turns each page offset collected from a flow into baseTime shifted by whole months and writes it
 * into state, so readers of state follow the pager.
 */
package me.obteno.design_system

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.DateTime

class MonthOffsetCollector(
    val baseTime: DateTime,
    val initialOffset: Int,
    val state: MutableState<DateTime>,
) : FlowCollector<Int> {
    suspend fun setMonthOffset(offset: Int) {
        // With initialOffset 500 and offset 502, this gives baseTime plus two months, and Joda
        // clamps Jan 31 to the end of February.
        val time = baseTime.plusMonths(offset - initialOffset)
        state.value = time
    }

    override suspend fun emit(value: Int) {
        setMonthOffset(value)
    }
}
