/*
 * Converts a network-model modify history record into a new shared-model ModifyHistoryData. Each
 * property is copied under the same name onto the instance created in also, which is then
 * returned. Scalar fields are assigned directly, so the BE_ and AF_ groups keep the values as
 * received; only MODIFY_USER_INFO is itself converted.
 */
package app.mapping

import app.mapper3.toSharedLegacy
import me.obteno.data.network.model.legacy.ModifyHistoryData

fun ModifyHistoryData.toModifyHistoryData(): me.obteno.io.shared.attendance.ModifyHistoryData {
    return me.obteno.io.shared.attendance.ModifyHistoryData().also {
        it.HISTORY_ID = HISTORY_ID
        it.USER_ID = USER_ID
        it.CLIENT_ID = CLIENT_ID
        it.CHECK_ID = CHECK_ID
        it.RECORD_ID = RECORD_ID
        it.SCH_DATE = SCH_DATE
        it.INOUT_TYPE = INOUT_TYPE
        it.BE_ATTENDANCE_TIME = BE_ATTENDANCE_TIME
        it.BE_QUITTING_TIME = BE_QUITTING_TIME
        it.BE_WORKPLACE_ID = BE_WORKPLACE_ID
        it.BE_TEMP_WORKPLACE_NAME = BE_TEMP_WORKPLACE_NAME
        it.BE_WORKPLACE_NAME = BE_WORKPLACE_NAME
        it.BE_MODIFY_MEMO = BE_MODIFY_MEMO
        it.BE_WORKPLACE_CODE = BE_WORKPLACE_CODE
        it.AF_ATTENDANCE_TIME = AF_ATTENDANCE_TIME
        it.AF_QUITTING_TIME = AF_QUITTING_TIME
        it.AF_WORKPLACE_ID = AF_WORKPLACE_ID
        it.AF_TEMP_WORKPLACE_NAME = AF_TEMP_WORKPLACE_NAME
        it.AF_WORKPLACE_NAME = AF_WORKPLACE_NAME
        it.AF_WORKPLACE_CODE = AF_WORKPLACE_CODE
        it.AF_MOD_USER_ID = AF_MOD_USER_ID
        it.AF_MODIFY_MEMO = AF_MODIFY_MEMO
        // The safe call leaves the target null when the source has no user info, instead of
        // calling toSharedLegacy on null.
        it.MODIFY_USER_INFO = MODIFY_USER_INFO?.toSharedLegacy()
        it.awayType = awayType
        it.BE_AWAY_START_TIME = BE_AWAY_START_TIME
        it.BE_AWAY_END_TIME = BE_AWAY_END_TIME
        it.BE_AWAY_ETC_MEMO = BE_AWAY_ETC_MEMO
        it.AF_AWAY_START_TIME = AF_AWAY_START_TIME
        it.AF_AWAY_END_TIME = AF_AWAY_END_TIME
        it.AF_AWAY_ETC_MEMO = AF_AWAY_ETC_MEMO
        // BE_AWAY_TYPE and AF_AWAY_TYPE are copied separately from awayType; none of the three is
        // derived from another here.
        it.BE_AWAY_TYPE = BE_AWAY_TYPE
        it.AF_AWAY_TYPE = AF_AWAY_TYPE
    }
}
