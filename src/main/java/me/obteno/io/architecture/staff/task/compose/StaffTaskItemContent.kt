/*
 * Renders TaskHeader as one lazy list item, feeding it the current value of each held state and
 * the completed and pending counts from StaffViewModel. It also passes six callbacks. Each
 * callback forwards to a private companion helper that calls into StaffViewModel, except the last,
 * which asks StaffTaskViewModel to fetch tasks. completedOnly is fixed at construction and decides
 * both what TaskHeader is told and which task list loadTasks fetches.
 */
package me.obteno.io.architecture.staff.task.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.l1_2
import me.obteno.io.architecture.staff.StaffViewModel
import me.obteno.io.architecture.staff.task.StaffTaskFilter
import me.obteno.io.architecture.staff.task.StaffTaskViewModel
import me.obteno.io.architecture.staff.task.compose.card.TaskHeader

/**
 * Builds the list body for the Staff Task screen.
 */
class StaffTaskItemContent(
    val completedOnly: Boolean,
    val isTaskCountVisible: l1_2<Boolean>,
    val viewModel: StaffViewModel,
    val memoText: l1_2<String>,
    val taskList: l1_2<List<*>>,
    val showFilterBar: l1_2<Boolean>,
    val showSummary: l1_2<Boolean>,
    val taskViewModel: StaffTaskViewModel,
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        // State values are read here during composition, so a change to any of them recomposes
        // this item with fresh arguments.
        TaskHeader(
            completedOnly,
            isTaskCountVisible.value,
            viewModel.weekOfDayState.value as String,
            viewModel.taskCounts.completedCount,
            viewModel.taskCounts.pendingCount,
            memoText.value,
            taskList.value,
            showFilterBar.value,
            showSummary.value,
            { reloadTasks(viewModel) },
            { clearSelection(viewModel) },
            { cancelEdit(viewModel) },
            { filter: StaffTaskFilter? -> applySelection(viewModel, filter) },
            { resetFilters(viewModel) },
            { loadTasks(taskViewModel, completedOnly, viewModel) },
        )
    }

    private companion object {
        /**
         * A null filter is ignored, so no selection is applied.
         */
        fun applySelection(viewModel: StaffViewModel, type: StaffTaskFilter?) {
            if (type != null) viewModel.applySelection(type)
        }

        fun reloadTasks(viewModel: StaffViewModel) {
            viewModel.reloadTasks()
        }

        fun resetFilters(viewModel: StaffViewModel) {
            // resetFilters runs first, so refreshTasks is called only after the filters are reset.
            viewModel.resetFilters()
            viewModel.refreshTasks()
        }

        fun loadTasks(
            viewModel: StaffTaskViewModel,
            completedOnly: Boolean,
            staffViewModel: StaffViewModel,
        ) {
            // With completedOnly true the completed task list is fetched, otherwise the pending
            // one; both come from taskCounts and go with selectedDate.
            viewModel.fetchTasks(
                if (completedOnly) staffViewModel.taskCounts.completedTasks else staffViewModel.taskCounts.pendingTasks,
                staffViewModel.selectedDate,
            )
        }

        fun clearSelection(viewModel: StaffViewModel) {
            viewModel.clearSelection()
        }

        fun cancelEdit(viewModel: StaffViewModel) {
            viewModel.cancelEdit()
        }
    }
}
