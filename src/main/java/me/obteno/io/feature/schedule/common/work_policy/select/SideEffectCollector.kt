/*
 * Sends each view model side effect to its callback: Close calls close, and CloseAndResult passes
 * the chosen policy's id and name without calling close.
 */
package me.obteno.io.feature.schedule.common.work_policy.select

import kotlinx.coroutines.flow.FlowCollector

class SideEffectCollector(
    private val close: () -> Unit,
    private val onWorkPolicySelected: (String, String) -> Unit,
) : FlowCollector<WorkPolicySelectViewModel.SideEffect> {
    override suspend fun emit(value: WorkPolicySelectViewModel.SideEffect) = when (value) {
        WorkPolicySelectViewModel.SideEffect.Close -> close()
        is WorkPolicySelectViewModel.SideEffect.CloseAndResult ->
            onWorkPolicySelected(value.workPolicyId, value.workPolicyName)
    }
}
