package app.mapper3

import me.obteno.data.network.model.attendance.UserStateResponse
import me.obteno.io.shared.attendance.UserState

fun UserStateResponse.StatusResponse.toUserState(): UserState = UserState().apply {
    regDt = this@toUserState.regDt
    // A null inoutType becomes 0.
    inoutType = this@toUserState.inoutType?.toInt() ?: 0
    checkId = this@toUserState.checkId
    awayId = this@toUserState.awayId
    attendanceTime = this@toUserState.attendanceTime
    quittingTime = this@toUserState.quittingTime
    awayStartTime = this@toUserState.awayStartTime
    workplaceName = this@toUserState.workplaceName
    workplaceId = this@toUserState.workplaceId
    workplaceCode = this@toUserState.workplaceCode
    awayType = this@toUserState.awayType
    schDate = this@toUserState.schDate
    schType = this@toUserState.schType
    schAttendanceTime = this@toUserState.schAttendanceTime
    schQuittingTime = this@toUserState.schQuittingTime
    // A null isAutoRecord becomes 0, so the field is never null.
    isAutoRecord = this@toUserState.isAutoRecord?.toInt() ?: 0
    zallaLinId = this@toUserState.zallaLinId
    zallaLinName = this@toUserState.zallaLinName
    zallaLinLat = this@toUserState.zallaLinLat
    zallaLinLng = this@toUserState.zallaLinLng
    zallaLinReason = this@toUserState.zallaLinReason
    autoRecordReason = this@toUserState.autoRecordReason
}
