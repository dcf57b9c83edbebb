/*
 * Turns each collected page offset into baseTime shifted by whole years and writes it into state
 * on every emission.
 */
package me.obteno.design_system

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.DateTime

class YearOffsetCollector(
    val baseTime: DateTime,
    val initialOffset: Int,
    val state: MutableState<DateTime>
) : FlowCollector<Int> {
    suspend fun setYearOffset(offset: Int) {
        // Emitting initialOffset restores baseTime exactly, and offset 103 against initialOffset
        // 100 gives baseTime plus three years.
        val time = baseTime.plusYears(offset - initialOffset)
        state.value = time
    }

    override suspend fun emit(value: Int) {
        setYearOffset(value)
    }

}
