package me.obteno.io.architecture.board.posting.detail.solve

import kotlinx.coroutines.flow.FlowCollector

/**
 * Updates the view model's enabled state with the inverse of each collected flag.
 */
class FlagCollector(val fragment: IssueSolveDialogFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        collectFlag(value)
    }

    suspend fun collectFlag(flag: Boolean) {
        // The flag is inverted: a true flag disables, and a false flag enables.
        fragment.viewModel.setEnabledValue(!flag)
    }
}
