package app.schedule.stats

import me.obteno.io.shared.schedule.ScheduleData

/**
 * The approval badges of a calendar day: an approved request on the day, and a request still
 * waiting for approval.
 */
object ScheduleApprovals {

    /** The day has an approved leave request. */
    fun isFinalApproved(schedule: ScheduleData): Boolean = schedule.hasApprovedLeave()

    /** The day has an overtime request waiting for approval. */
    fun hasWaitingRequest(schedule: ScheduleData): Boolean = !schedule.OTW_REQUEST.isNullOrEmpty()
}
