/*
 * Wraps two Compose MutableState holders as a function taking hour and minute, so a single time
 * callback updates both selections together.
 */
package me.obteno.io.architecture.common.compose

import androidx.compose.runtime.MutableState

internal class IOCalendarTimeIOCalendarTimeClosure1x4x1x1x1(
    private val selectedHourDelegate: MutableState<Int>,
    private val selectedMinuteDelegate: MutableState<Int>
) : (Int, Int) -> Unit {
    override fun invoke(hour: Int, minute: Int) {
        selectedHourDelegate.value = hour
        selectedMinuteDelegate.value = minute
    }
}
