/*
 * Totals for a finished round of reminder approvals.
 */
package me.obteno.io.shared.leave

/**
 * Nothing here checks that rejectCnt plus approveCnt equals totalCnt.
 */
data class LeaveReminderApproveCompleteStats(
        val totalCnt: Int,
        val rejectCnt: Int,
        val approveCnt: Int)
