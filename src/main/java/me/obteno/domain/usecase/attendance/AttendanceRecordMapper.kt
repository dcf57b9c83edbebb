/*
 * Maps a network attendance record to the shared AttendanceRecord, copying most fields directly
 * and rebuilding the temp workplace as a ZallaLin.
 */
package me.obteno.domain.usecase.attendance

import app.mapper3.toWorkplaceFromInfoDefault
import me.obteno.data.network.model.attendance.AttendanceRecordResponse
import me.obteno.io.shared.attendance.AttendanceRecord
import me.obteno.io.shared.workplace.ZallaLin

/**
 * awayType and awayId take the response's awayType and awayId.
 */
fun AttendanceRecordResponse.AttendanceRecord.toAttendanceRecord(): AttendanceRecord {
    // The result always holds a ZallaLin, even when the response has none; its fields are then all
    // null.
    return AttendanceRecord(
        checkId = checkId,
        inoutType = inoutType,
        workplaceInfo = workplaceInfo?.toWorkplaceFromInfoDefault(),
        attendanceTime = attendanceTime,
        quittingTime = quittingTime,
        awayType = awayType,
        awayId = awayId,
        awayStartTime = awayStartTime,
        awayEndTime = awayEndTime,
        zallaLin = ZallaLin(
            null,
            zallaLinReason = zallaLin?.zallaLinReason
        ).also { temp ->
            temp.workplaceId = zallaLin?.zallaLinId
            temp.workplaceName = zallaLin?.zallaLinName
            // Coordinates arrive as text, and missing or non-numeric values become null instead of
            // throwing.
            temp.workplaceLat = zallaLin?.zallaLinLat?.toDoubleOrNull()
            temp.workplaceLng = zallaLin?.zallaLinLng?.toDoubleOrNull()
        }
    )
}
