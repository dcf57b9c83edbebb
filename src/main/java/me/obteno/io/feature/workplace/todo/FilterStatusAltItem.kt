/*
 * Renders the header item of a lazy list: an optional work filter followed by a 20dp gap, then the
 * task status row. Tapping the work filter sets the shared flagState to true, and this class never
 * sets it back to false. invoke simply forwards to renderFilterItem.
 */
package me.obteno.io.feature.workplace.todo

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import me.obteno.core.common.enums.TodoTaskUIStatus

// --- Top-level Class for Filter Status Alt Item Block ---
internal class FilterStatusAltItem(
    private val showWorkFilter: Boolean,
    private val workFilter: TodoWorkFilter,
    private val status: TodoTaskUIStatus?,
    private val onStatusSelected: (TodoTaskUIStatus?) -> Unit,
    private val flagState: MutableState<Boolean>
) {

    @Composable
    fun invoke(item: LazyItemScope) {
        renderFilterItem(item)
    }

    @Composable
    fun renderFilterItem(scope: LazyItemScope) {
        if (showWorkFilter) {
            val workFilter = workFilter
            val flagState = flagState
            // remember has no keys, so the lambda built on first composition is reused while the
            // item stays composed. That includes the flagState it captured then.
            val onShowFilter: () -> Unit = remember { { setFilterExpanded(flagState) } }

            TodoWorkFilter(workFilter, onShowFilter)

            Spacer(Modifier.height(20.dp))
        }

        // The status row is always drawn, whatever showWorkFilter is.
        TodoTaskFilterRow(status, onStatusSelected)
    }

    companion object {
        private fun setFilterExpanded(flagState: MutableState<Boolean>) {
            flagState.value = true
        }
    }
}
