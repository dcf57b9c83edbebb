/*
 * Builds a shared SCHEDULE_REQUEST from the legacy network model by copying fourteen fields
 * directly, with no formatting of dates, times or units.
 */
package app.schedule.mapping

import me.obteno.domain.ext.me.obteno.io.shared.schedule.SCHEDULE_REQUEST

fun me.obteno.data.network.model.legacy.SCHEDULE_REQUEST.toScheduleRequest(): SCHEDULE_REQUEST {
    val scheduleRequest = SCHEDULE_REQUEST()
    scheduleRequest.REQUEST_ID = REQUEST_ID
    scheduleRequest.USER_ID = USER_ID
    scheduleRequest.SCH_DATE = SCH_DATE
    scheduleRequest.SCH_TYPE = SCH_TYPE
    scheduleRequest.SCH_TYPE_NAME = SCH_TYPE_NAME
    scheduleRequest.SCH_ATTENDANCE_TIME = SCH_ATTENDANCE_TIME
    scheduleRequest.SCH_QUITTING_TIME = SCH_QUITTING_TIME
    scheduleRequest.SCH_BREAK_TIME = SCH_BREAK_TIME
    scheduleRequest.SCH_IS_HALF_LEAVE = SCH_IS_HALF_LEAVE
    // The workplace travels as separate id, name and code fields rather than as a nested object.
    scheduleRequest.SCH_WORKPLACE_ID = SCH_WORKPLACE_ID
    scheduleRequest.SCH_WORKPLACE_NAME = SCH_WORKPLACE_NAME
    scheduleRequest.SCH_WORKPLACE_CODE = SCH_WORKPLACE_CODE
    scheduleRequest.SCH_ETC_MEMO = SCH_ETC_MEMO
    scheduleRequest.USAGE_UNIT = USAGE_UNIT
    return scheduleRequest
}
