/*
 * Renders the filter row item for the state at the given index. It passes bodyFilter the state's
 * keyword, the current loading value as the selected flag, 8dp end padding and a click handler.
 */
package me.obteno.io.architecture.staff.task.compose.card

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import me.obteno.design_system.bodyFilter
import me.obteno.io.architecture.staff.task.TaskFilterState

class FilterCardTaskFilterCardLambdaLambdaLambdaLambdaInlinedItemsDefaultClosure13x9x8x7x4(
    val items: List<TaskFilterState>,
    val onClickFilter: ((TaskFilterState) -> Unit)?,
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(
        scope: LazyItemScope, index: Int,
    ) {
        val state = items[index]
        // collectAsState recomposes this item whenever loadingFlow emits, so selected always
        // reflects the latest emitted value.
        val loading = state.loadingFlow.collectAsState()
        val keyword = state.keyword
        val padding = PaddingValues(end = 8.dp)
        val selected = loading.value
        // Keying remember on state and onClickFilter keeps one handler across recompositions and
        // builds a new one only when either changes.
        val onClick = remember(state, onClickFilter) { FilterClickHandler(state, onClickFilter) }
        bodyFilter(keyword, selected, true, padding, onClick)
    }
}
