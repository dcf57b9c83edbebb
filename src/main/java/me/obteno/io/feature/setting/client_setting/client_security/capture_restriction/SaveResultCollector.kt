/*
 * Turns the stream of save results from the use case into screen events. Each `LoadState` is
 * mapped to a matching save event and passed back through the view model's event channel.
 */
package me.obteno.io.feature.setting.client_setting.client_security.capture_restriction

import kotlinx.coroutines.flow.FlowCollector
import Se.EditCaptureRestrictionEvent
import app.result.LoadState

// Forwards each save result to the view model as an event
internal class SaveResultCollector(
    private val viewModel: EditCaptureRestrictionViewModel
) : FlowCollector<LoadState<*>> {

    override suspend fun emit(value: LoadState<*>) {
        when (value) {
            is LoadState.Error -> {
                // Only the fact of failure is forwarded. The error's contents are dropped.
                viewModel.sendEvent(EditCaptureRestrictionEvent.SaveError)
            }

            LoadState.Loading -> {
                viewModel.sendEvent(EditCaptureRestrictionEvent.SaveLoading)
            }

            is LoadState.Success<*> -> {
                // The success payload is ignored.
                viewModel.sendEvent(EditCaptureRestrictionEvent.SaveSuccess)
            }
        }
    }

}
