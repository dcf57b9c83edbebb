/*
 * Routes each ReorderViewModel effect to exactly one callback supplied by ReorderRoute: two finish
 * paths and two popup triggers. emit only forwards to handleEvent, so every effect the flow
 * delivers is handled in arrival order.
 */
package me.obteno.io.ui.reorder

import kotlinx.coroutines.flow.FlowCollector

class TrackSideEffectCollector(
    private val finish: () -> Unit,
    private val showCloseConfirmPopup: () -> Unit,
    private val finishWithResult: (ArrayList<*>) -> Unit,
    private val showInitConfirmPopup: () -> Unit,
) : FlowCollector<ReorderViewModel.Effect> {
    override suspend fun emit(value: ReorderViewModel.Effect) {
        handleEvent(value)
    }

    suspend fun handleEvent(value: ReorderViewModel.Effect) {
        when (value) {
            ReorderViewModel.Effect.Finish -> {
                finish()
            }

            ReorderViewModel.Effect.ShowInitConfirmPopup -> {
                showInitConfirmPopup()
            }

            is ReorderViewModel.Effect.FinishWithResult -> {
                // The result list is handed unchanged to the caller's finishWithResult.
                finishWithResult(value.result)
            }


            ReorderViewModel.Effect.ShowCloseConfirmPopup -> {
                showCloseConfirmPopup()
            }
        }
    }
}
