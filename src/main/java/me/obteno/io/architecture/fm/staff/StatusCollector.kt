package me.obteno.io.architecture.fm.staff

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that reapplies the view model's search filter for every emitted value.
 */
class StatusCollector(private val fragment: FMStaffFragment) : FlowCollector<String> {
    /**
     * The emitted status text is not used; every emission just reapplies the search filter.
     */
    override suspend fun emit(value: String) = handleStatus(value)

    suspend fun handleStatus(status: String) {
        (fragment.viewModel as FMStaffViewModel).applySearchFilter()
    }
}
