/*
 * Converts the network attendance trace record into the shared AttTraceData. It creates an empty
 * instance and assigns each property from the source property of the same name. Most values pass
 * through unchanged. The approval and modify user infos, the abnormal reason and the history info
 * are nested objects that go through their own converters, and each stays null when its source is
 * null. The abnormal reason uses toAbnormalReason from the sibling mapper in this package.
 */
package app.mapper3

import app.mapping.toModifyHistoryData
import me.obteno.io.shared.attendance.AttTraceData

fun me.obteno.data.network.model.attendance.AttTraceData.toAttTraceData(): AttTraceData {
    val from = this

    return AttTraceData().also {
        it.CHECK_ID = from.CHECK_ID

        it.INOUT_TYPE = from.INOUT_TYPE

        it.ATTENDANCE_TIME = from.ATTENDANCE_TIME
        it.QUITTING_TIME = from.QUITTING_TIME

        it.WORKPLACE_NAME = from.WORKPLACE_NAME
        it.WORKPLACE_CODE = from.WORKPLACE_CODE

        it.WORKPLACE_ID = from.WORKPLACE_ID
        it.TEMP_WORKPLACE_NAME = from.TEMP_WORKPLACE_NAME

        it.recordId = from.recordId

        it.awayId = from.awayId
        it.awayType = from.awayType

        it.awayStartTime = from.awayStartTime
        it.awayEndTime = from.awayEndTime
        it.awayMemo = from.awayMemo

        it.workplaceLat = from.workplaceLat
        it.workplaceLng = from.workplaceLng

        it.isLate = from.isLate
        it.isEarly = from.isEarly

        it.isRequest = from.isRequest
        it.requestId = from.requestId
        it.requestMemo = from.requestMemo

        it.approvalStatus = from.approvalStatus
        it.approvalMemo = from.approvalMemo
        it.approvalDt = from.approvalDt

        // toSharedLegacy runs only when approvalUserInfo is present, and modifyUserInfo further
        // down uses the same conversion.
        it.approvalUserInfo = from.approvalUserInfo?.toSharedLegacy()

        it.isSystemRecord = from.isSystemRecord
        it.isManualRecord = from.isManualRecord
        it.isAutoAprvRecord = from.isAutoAprvRecord

        it.abnormalTwa = from.abnormalTwa
        it.abnormalNsa = from.abnormalNsa
        it.abnormalOwa = from.abnormalOwa
        it.abnormalMod = from.abnormalMod
        it.abnormalAco = from.abnormalAco
        // A null abnormalReason skips toAbnormalReason and leaves the target null. Otherwise all
        // eight reason fields are copied by that mapper.
        it.abnormalReason = from.abnormalReason?.toAbnormalReason()

        it.lateTime = from.lateTime
        it.earlyTime = from.earlyTime
        it.earlyReason = from.earlyReason

        it.workingTime = from.workingTime
        it.movingTime = from.movingTime
        it.awayTime = from.awayTime

        it.isModify = from.isModify
        it.modifyMemo = from.modifyMemo
        it.modifyDt = from.modifyDt
        it.modifyUserInfo = from.modifyUserInfo?.toSharedLegacy()

        it.historyId = from.historyId
        // historyInfo is converted with toModifyHistoryData only when present, and otherwise stays
        // null.
        it.historyInfo = from.historyInfo?.toModifyHistoryData()

        it.requestQuittingTime = from.requestQuittingTime

        it.zallaLinLng = from.zallaLinLng
        it.zallaLinLat = from.zallaLinLat
        it.zallaLinReason = from.zallaLinReason
    }
}
