/*
 * Maps each UI event from the step-3 view model to a screen action: a toast built from a string
 * resource, or one of three caller-supplied callbacks. emit hands each value to a plain
 * synchronous handler, so events are handled one at a time in flow order.
 */
package me.obteno.io.architecture.place.request.step3

import android.content.Context
import kotlinx.coroutines.flow.FlowCollector
import me.obteno.io.ui.util.IOToast

class ViewEventCollector(
    val context: Context,
    val showProgress: () -> Unit,
    val stopProgress: () -> Unit,
    val finish: () -> Unit
):FlowCollector<WorkplaceRequestStep3ViewModel.UiEvent> {

    override suspend fun emit(value: WorkplaceRequestStep3ViewModel.UiEvent) {
        handleEvent(value)
    }

    private fun handleEvent(value: WorkplaceRequestStep3ViewModel.UiEvent) {
        when (value) {
            is WorkplaceRequestStep3ViewModel.UiEvent.ShowToast -> IOToast.makeFromResource(context, value.msgResId).show()
            WorkplaceRequestStep3ViewModel.UiEvent.ShowLoading -> showProgress()
            // Retry only hides the progress popup; nothing is re-run here.
            WorkplaceRequestStep3ViewModel.UiEvent.Retry -> stopProgress()
            WorkplaceRequestStep3ViewModel.UiEvent.Finish -> finish()
        }
    }

}
