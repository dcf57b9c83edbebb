/*
 * Converts overtime-work records from the network into the shared OTW and OTW_REQUEST models by
 * copying same-named fields one to one. Both share the overtime and work date and time fields, the
 * minute totals, the workplace and the division. The request also carries its id, reason, request
 * time and approval fields.
 */
package app.mapper3

import me.obteno.data.network.model.otw.RequestOtwResponse
import me.obteno.data.network.model.otw.UserScheduleOtw
import me.obteno.io.shared.otw.OTW
import me.obteno.io.shared.otw.OTW_REQUEST

/**
 * Neither function checks or converts values, so nulls and formats pass unchanged into the mutable
 * target objects.
 */
fun UserScheduleOtw.toOtw(): OTW {
    return OTW().also { otw ->
        otw.OTW_DATE = this.OTW_DATE
        otw.OTW_START_TIME = this.OTW_START_TIME
        otw.OTW_END_TIME = this.OTW_END_TIME
        otw.OTW_START_DT = this.OTW_START_DT
        otw.OTW_END_DT = this.OTW_END_DT
        otw.WORK_START_TIME = this.WORK_START_TIME
        otw.WORK_END_TIME = this.WORK_END_TIME
        otw.WORK_START_DT = this.WORK_START_DT
        otw.WORK_END_DT = this.WORK_END_DT
        otw.OTW_TIME_MINUTE = this.OTW_TIME_MINUTE
        otw.WORK_TIME_MINUTE = this.WORK_TIME_MINUTE
        otw.WORKPLACE_ID = this.WORKPLACE_ID
        otw.WORKPLACE_NAME = this.WORKPLACE_NAME
        otw.OT_DIVISION = this.OT_DIVISION
    }
}

/**
 * Assigns the same fourteen fields as toOtw, plus the six request and approval fields listed
 * first.
 */
fun RequestOtwResponse.Info.toOtwRequest(): OTW_REQUEST {
    return OTW_REQUEST().also { request ->
        request.REQUEST_ID = this.REQUEST_ID
        request.REQUEST_REASON = this.REQUEST_REASON
        request.REQUEST_DT = this.REQUEST_DT
        request.APRV_PROGRESS = this.APRV_PROGRESS
        request.APRV_STEP = this.APRV_STEP
        request.PENDING_DAY = this.PENDING_DAY
        request.OTW_DATE = this.OTW_DATE
        request.OTW_START_TIME = this.OTW_START_TIME
        request.OTW_END_TIME = this.OTW_END_TIME
        request.OTW_START_DT = this.OTW_START_DT
        request.OTW_END_DT = this.OTW_END_DT
        request.WORK_START_TIME = this.WORK_START_TIME
        request.WORK_END_TIME = this.WORK_END_TIME
        request.WORK_START_DT = this.WORK_START_DT
        request.WORK_END_DT = this.WORK_END_DT
        request.OTW_TIME_MINUTE = this.OTW_TIME_MINUTE
        request.WORK_TIME_MINUTE = this.WORK_TIME_MINUTE
        request.WORKPLACE_ID = this.WORKPLACE_ID
        request.WORKPLACE_NAME = this.WORKPLACE_NAME
        request.OT_DIVISION = this.OT_DIVISION
    }
}
