/*
 * Draws the status screen's filter panel only when the view model has a selected filter, binding
 * that selection and the shared filter singleton to the view model.
 */
package me.obteno.io.architecture.leave.reminder.leader

import androidx.compose.runtime.Composable

import filter.ui.FilterPanel

import me.obteno.io.architecture.leave.filter.LeaveReminderFilter

class LeaveReminderStatusFilterContent(
    private val fragment: LeaveReminderStatusDialogFragment
) : @Composable () -> Unit {


    @Composable
    override operator fun invoke() {
        fragment.viewModel.selectedFilter?.let { selectedFilter ->
            FilterPanel(
                paramsViewModel = fragment.viewModel,
                filteredPanels = selectedFilter,
                filters = LeaveReminderFilter.getInstance()
            )
        }
    }

}
