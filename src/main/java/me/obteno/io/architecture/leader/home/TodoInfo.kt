package me.obteno.io.architecture.leader.home

import app.text.AppUtils
import java.io.Serializable

/**
 * The to-do tile's counts: work waiting for the leader's review, work in progress and work the
 * leader assigned; the row shows them comma-grouped.
 */
data class TodoInfo(
    val needReviewCount: Int,
    val inProgressCount: Int,
    val assignedCount: Int,
) : Serializable {
    fun getNeedReviewCommaCount(): String = AppUtils.getCommaValue(needReviewCount)

    fun getInProgressCommaCount(): String = AppUtils.getCommaValue(inProgressCount)

    fun getAssignedCommaCount(): String = AppUtils.getCommaValue(assignedCount)
}
