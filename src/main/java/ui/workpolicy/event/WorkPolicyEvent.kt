/*
 * Closed set of work policy UI events; being sealed, a when over them can be exhaustive without an
 * else branch.
 */
package ui.workpolicy.event

import me.WorkPolicyUiModel

sealed interface WorkPolicyEvent {
    data class UpdateTotalCount(val totalCount: Int) : WorkPolicyEvent
    data class UpdateCurrentWorkPolicy(val workPolicyId: String?) : WorkPolicyEvent
    data object ClickClose : WorkPolicyEvent
    data class SelectWorkPolicy(val workPolicyUiModel: WorkPolicyUiModel) :
        WorkPolicyEvent
}
