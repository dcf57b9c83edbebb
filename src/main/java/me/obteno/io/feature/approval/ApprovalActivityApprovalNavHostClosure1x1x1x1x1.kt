/*
 * A suspendable function object taking a CoroutineScope. Each call reads the filters held in the
 * shared state through readFilters and hands them to the list view model.
 */
package me.obteno.io.feature.approval

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import me.obteno.io.feature.approval.delegate.ApprovalDelegateListViewModel

// Pushes the current filter selection into the list view model
internal class ApprovalActivityApprovalNavHostClosure1x1x1x1x1(
    private val viewModel: ApprovalDelegateListViewModel,
    private val filtersDelegate: MutableState<ApplyDelegateFilterState>
) : suspend (CoroutineScope) -> Unit {

    /**
     * The state is read when the call runs, not at construction, so it picks up the latest value.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.applyFilterOptions(ApprovalActivityApprovalNavHostClosure1x1x1.readFilters(filtersDelegate))
    }
}
