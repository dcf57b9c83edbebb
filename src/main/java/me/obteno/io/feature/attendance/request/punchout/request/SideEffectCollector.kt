/*
 * Collects the view model's side effects and dispatches each one to the matching screen callback
 * supplied at construction.
 */
package me.obteno.io.feature.attendance.request.punchout.request

import android.app.Activity
import kotlinx.coroutines.flow.FlowCollector
import attendance.popup.AttendanceCloseInfo

class SideEffectCollector(
    private val onBack: () -> Unit,
    private val onCloseWithResult: (Int) -> Unit,
    private val onShowTimeSelectPopup: () -> Unit,
    private val onShowWorkplaceSelectPopup: () -> Unit,
    private val onShowAttendanceClosePopup: (List<AttendanceCloseInfo>) -> Unit
) : FlowCollector<RequestViewModel.SideEffect> {
    /**
     * Flow collection comes in here, and handleState can also be called directly with a single
     * side effect.
     */
    override suspend fun emit(value: RequestViewModel.SideEffect) {
        handleState(value)
    }
    
    fun handleState(sideEffect: RequestViewModel.SideEffect) {
        // Only ShowAttendanceClosePopup carries data. The other effects are matched as single
        // objects and call their callbacks with no arguments.
        when (sideEffect) {
            RequestViewModel.SideEffect.Back -> onBack()
            
            // The close callback always receives Activity.RESULT_OK. No other result code is sent
            // from this collector.
            RequestViewModel.SideEffect.CloseWithResult ->
                onCloseWithResult(Activity.RESULT_OK)
            
            RequestViewModel.SideEffect.ShowTimeSelectPopup -> onShowTimeSelectPopup()
            
            RequestViewModel.SideEffect.ShowWorkplaceSelectPopup -> onShowWorkplaceSelectPopup()
            
            is RequestViewModel.SideEffect.ShowAttendanceClosePopup ->
                onShowAttendanceClosePopup(sideEffect.closeInfos)
        }
    }
}
