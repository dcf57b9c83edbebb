/*
 * Flow collector that maps each UiEvent from the view model to a side effect. ShowToast shows a
 * toast built from a string resource, and the other three events call the matching callback that
 * was passed in.
 */
package me.obteno.io.architecture.approvalV2.workplace.navigation

import android.content.Context
import kotlinx.coroutines.flow.FlowCollector
import me.obteno.io.architecture.approvalV2.workplace.ApprovalWorkplaceViewModel.UiEvent
import me.obteno.io.ui.util.IOToast

class EventCollector(
    private val onShowLoading: () -> Unit,
    private val context: Context,
    private val onHideLoading: () -> Unit,
    private val onActionFinished: () -> Unit,
) : FlowCollector<UiEvent> {
    /**
     * Lets an instance be passed straight to collect, with every emission forwarded to
     * handleState.
     */
    override suspend fun emit(value: UiEvent) = handleState(value)
    
    suspend fun handleState(event: UiEvent) {
        when (event) {
            is UiEvent.ShowToast -> IOToast.makeFromResource(context, event.msg).show()
            
            UiEvent.ActionFinished -> onActionFinished.invoke()
            
            UiEvent.ShowLoading -> onShowLoading.invoke()
            
            UiEvent.HideLoading -> onHideLoading.invoke()
        }
    }
}
