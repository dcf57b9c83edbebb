/*
 * Collects page indices from a flow and passes each one to onPageChanged, but only while the
 * bottom sheet is visible.
 */
package me.obteno.io.feature.schedule.excel.view

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.flow.FlowCollector

@OptIn(ExperimentalMaterial3Api::class)
class PagerSheetCollector(
    val sheetState: SheetState,
    val onPageChanged: (Int) -> Unit,
) : FlowCollector<Int> {

    suspend fun Int.handleEmittedPage() {
        // Pages emitted while the sheet is hidden are dropped, not queued for later.
        if (sheetState.isVisible) {
            onPageChanged(this)
        }
    }

    override suspend fun emit(value: Int) {
        value.handleEmittedPage()
    }
}
