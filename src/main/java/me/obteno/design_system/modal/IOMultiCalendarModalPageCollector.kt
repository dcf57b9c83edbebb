/*
 * Flow collector that writes each emitted page number into a Compose int state, so that state
 * tracks the current tab.
 */
package me.obteno.design_system.modal

import androidx.compose.runtime.MutableIntState

import kotlinx.coroutines.flow.FlowCollector

class IOMultiCalendarModalPageCollector(
    private val tabIndex: MutableIntState
) : FlowCollector<Int> {

    override suspend fun emit(page: Int) {
        tabIndex.intValue = page
    }
}
