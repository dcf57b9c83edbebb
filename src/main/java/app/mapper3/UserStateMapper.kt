/*
 * Copies an attendance status response into a shared UserState, mostly unchanged. The two numeric
 * fields are parsed with a default, and the TEMP_WORKPLACE fields are stored in the zallaLin
 * properties.
 */
package app.mapper3

import me.obteno.data.network.model.attendance.UserStateResponse
import me.obteno.io.shared.attendance.UserState

fun UserStateResponse.StatusResponse.toUserState(): UserState = UserState().apply {
    regDt = this@toUserState.REG_DT
    // toInt() runs only on a non-null value, and a null becomes 0. Unlike categoryIdx, a failing
    // conversion is not caught here.
    inoutType = this@toUserState.INOUT_TYPE?.toInt() ?: 0
    checkId = this@toUserState.CHECK_ID
    awayId = this@toUserState.AWAY_ID
    attendanceTime = this@toUserState.ATTENDANCE_TIME
    quittingTime = this@toUserState.QUITTING_TIME
    awayStartTime = this@toUserState.AWAY_START_TIME
    workplaceName = this@toUserState.WORKPLACE_NAME
    workplaceId = this@toUserState.WORKPLACE_ID
    workplaceCode = this@toUserState.WORKPLACE_CODE
    awayType = this@toUserState.AWAY_TYPE
    schDate = this@toUserState.SCH_DATE
    schType = this@toUserState.SCH_TYPE
    schAttendanceTime = this@toUserState.SCH_ATTENDANCE_TIME
    schQuittingTime = this@toUserState.SCH_QUITTING_TIME
    // Follows the same rule as inoutType: a null becomes 0.
    isAutoRecord = this@toUserState.IS_AUTO_RECORD?.toInt() ?: 0
    zallaLinId = this@toUserState.TEMP_WORKPLACE_ID
    zallaLinName = this@toUserState.TEMP_WORKPLACE_NAME
    zallaLinLat = this@toUserState.TEMP_WORKPLACE_LAT
    zallaLinLng = this@toUserState.TEMP_WORKPLACE_LNG
    zallaLinReason = this@toUserState.TEMP_WORKPLACE_REASON
    autoRecordReason = this@toUserState.autoRecordReason
}
