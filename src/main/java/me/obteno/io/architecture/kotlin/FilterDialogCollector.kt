/*
 * Opens the filter dialog for each Unit emitted into it, so a flow in the view model can trigger
 * the dialog. The dialog edits the given FilterGroup; on a non-full update the host dialog
 * fragment applies the filtered summary, reloads its view model and sets loading from whether
 * filters are active.
 */
package me.obteno.io.architecture.kotlin

import app.text.AppUtils
import filter.ui.FilterFragment
import kotlinx.coroutines.flow.FlowCollector
import me.obteno.io.architecture.common.filter.data.FilterGroup
import me.obteno.io.architecture.common.filter.data.FilterSummarySource

class FilterDialogCollector constructor(
    private val filters: FilterGroup,
    private val fragment: KotlinBaseDialogFragment<*, *>,
    private val filtered: FilterSummarySource)
    : FlowCollector<Unit>  {

    override suspend fun emit(value: Unit) {
        showFilterDialog()
    }

    private fun showFilterDialog() {
        val dialog = FilterFragment.newInstance(null)
        dialog.filterGroup = filters
        // A full update triggers nothing here; only a partial update refreshes the host fragment.
        dialog.setListener { fullUpdate: Boolean ->
            if (!fullUpdate) {
                fragment.applyFilteredSummary(filtered)
                fragment.viewModel.reload()
                fragment.viewModel.setLoading(filters.isFiltered)
                return@setListener
            }
        }
        AppUtils.showDialogIfAbsent(fragment.childFragmentManager, dialog)
    }
}
