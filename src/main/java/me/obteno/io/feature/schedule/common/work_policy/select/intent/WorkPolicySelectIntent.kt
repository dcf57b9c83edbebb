package me.obteno.io.feature.schedule.common.work_policy.select.intent

import me.WorkPolicyUiModel

/** What the work policy picker receives: user actions and the counts and ids it is told about. */
sealed interface WorkPolicySelectIntent {
    data object ClickClose : WorkPolicySelectIntent
    data class UpdateCurrentWorkPolicy(val workPolicyId: String?) : WorkPolicySelectIntent
    data class UpdateTotalCount(val totalCount: Int) : WorkPolicySelectIntent
    data class SelectWorkPolicy(val workPolicyUiModel: WorkPolicyUiModel) : WorkPolicySelectIntent
}
