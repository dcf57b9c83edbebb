/*
 * Maps each side effect from the work policy view model onto one of four callbacks handed in by
 * the screen, which keeps activity and dialog work out of the view model.
 */
package me.obteno.io.feature.schedule.common.work_policy.setting

import kotlinx.coroutines.flow.FlowCollector

internal class SideEffectCollector(
    private val close: () -> Unit,
    private val showDashboardLink: () -> Unit,
    private val showWorkPolicyGuide: () -> Unit,
    private val showMaternityWorkPolicyGuide: () -> Unit
) : FlowCollector<WorkPolicySettingViewModel.SideEffect> {

    override suspend fun emit(value: WorkPolicySettingViewModel.SideEffect) {
        // This when covers every subtype of the sealed type, so adding a side effect without
        // mapping it here fails to compile.
        when (value) {
            is WorkPolicySettingViewModel.SideEffect.Close -> close()
            is WorkPolicySettingViewModel.SideEffect.ShowDashboardLink -> showDashboardLink()
            is WorkPolicySettingViewModel.SideEffect.NavigateWorkPolicySetting -> showWorkPolicyGuide()
            is WorkPolicySettingViewModel.SideEffect.NavigateMaternityWorkPolicySetting -> showMaternityWorkPolicyGuide()
        }
    }
}
