/*
 * Tells whether the policy picker is shown, with a preselected id and name, or hidden.
 */
package me.obteno.io.feature.schedule.common.work_policy.assign

sealed interface WorkPolicyPickerState {
    data class Visible(val workPolicyId: String?, val workPolicyName: String?) : WorkPolicyPickerState
    data object Hidden : WorkPolicyPickerState
}
