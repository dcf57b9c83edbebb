/*
 * Runs the callback that matches each side effect from the select view model; the route builds one
 * instance per collection, passing in its own close, result and navigation lambdas.
 */
package me.obteno.io.feature.attendance.request.punchout.select

import kotlinx.coroutines.flow.FlowCollector

internal class SideEffectCollector(
    private val close: () -> Unit,
    private val closeWithResult: (Int) -> Unit,
    private val navigateRequestPunchOut: () -> Unit
) : FlowCollector<SelectViewModel.SideEffect> {

    override suspend fun emit(value: SelectViewModel.SideEffect) {
        when (value) {
            SelectViewModel.SideEffect.Close -> close()
            // Result code handed back when punching out right away
            SelectViewModel.SideEffect.PunchOutNow -> closeWithResult(22)
            SelectViewModel.SideEffect.NavigateRequestPunchOut -> navigateRequestPunchOut()
        }
    }

}
