/*
 * Translates attendance records from the network model into the shared attendance model, with one
 * function per type. convertAttendanceInfo is the entry point for a full day record. It copies
 * each scalar field by name, hands its nested lists to convertPauseData and convertAttData, and
 * hands its leave list to toLeaveRequest. The functions keep no state, can be called in any order,
 * and each returns a newly built object.
 */
package app.mapper3

import me.obteno.data.network.model.attendance.PauseData
import me.obteno.data.network.model.attendance.RestAttendanceInfo
import me.obteno.io.shared.attendance.AttData
import me.obteno.io.shared.attendance.AttendanceData
import me.obteno.data.network.model.attendance.AttData as NetworkAttData
import me.obteno.io.shared.attendance.PauseData as SharedPauseData

/**
 * Builds the shared AttData through its no-argument constructor, then assigns eight properties
 * inside apply, so the shared type must expose these as mutable. Any other AttData property keeps
 * the value its constructor gives it.
 */
fun convertAttData(data: NetworkAttData): AttData {
    return AttData().apply {
        CHECK_ID = data.CHECK_ID
        INOUT_TYPE = data.INOUT_TYPE
        ATTENDANCE_TIME = data.ATTENDANCE_TIME
        QUITTING_TIME = data.QUITTING_TIME
        WORKPLACE_NAME = data.WORKPLACE_NAME
        WORKPLACE_CODE = data.WORKPLACE_CODE
        WORKPLACE_ID = data.WORKPLACE_ID
        TEMP_WORKPLACE_NAME = data.TEMP_WORKPLACE_NAME
    }
}

/**
 * Named arguments make this call independent of the constructor's parameter order, so a field
 * added to the shared type without a default will not compile here until it is mapped. Nested
 * lists use safe calls: a null list in the response stays null, and an empty one becomes an empty
 * list. For example, two pause entries yield two shared PauseData objects in the same order.
 * TMPL_COLOR and TMPL_NAME are the only fields whose names change, becoming tmplColor and
 * tmplName.
 */
fun convertAttendanceInfo(info: RestAttendanceInfo): AttendanceData {
    return AttendanceData(
        INDEX = info.INDEX,
        UserId = info.UserId,
        IS_REQUEST = info.IS_REQUEST,
        IS_LATE = info.IS_LATE,
        IS_EARLY = info.IS_EARLY,
        IS_APPROVAL = info.IS_APPROVAL,
        IS_HOLIDAY = info.IS_HOLIDAY,
        IS_ABSENT = info.IS_ABSENT,
        IS_EDUCATION = info.IS_EDUCATION,
        IS_LEAVE = info.IS_LEAVE,
        IS_ETC = info.IS_ETC,
        SCH_TYPE = info.SCH_TYPE,
        SCH_TYPE_NAME = info.SCH_TYPE_NAME,
        SCH_IS_HALF_LEAVE = info.SCH_IS_HALF_LEAVE,
        SCH_DATE = info.SCH_DATE,
        CHECK_ID = info.CHECK_ID,
        InPlace = info.InPlace,
        OutPlace = info.OutPlace,
        InPlaceID = info.InPlaceID,
        OutPlaceID = info.OutPlaceID,
        ATTENDANCE_TIME = info.ATTENDANCE_TIME,
        QUITTING_TIME = info.QUITTING_TIME,
        IS_APPROVAL_ATTENDANCE_TIME = info.IS_APPROVAL_ATTENDANCE_TIME,
        IS_APPROVAL_QUITTING_TIME = info.IS_APPROVAL_QUITTING_TIME,
        APPROVAL_ATTENDANCE_TIME_MEMO = info.APPROVAL_ATTENDANCE_TIME_MEMO,
        APPROVAL_QUITTING_TIME_MEMO = info.APPROVAL_QUITTING_TIME_MEMO,
        pauseDatas = info.pauseDatas?.map { convertPauseData(it) },
        IS_REQUEST_ATTENDANCE_TIME = info.IS_REQUEST_ATTENDANCE_TIME,
        REQUEST_ID_ATTENDANCE_TIME = info.REQUEST_ID_ATTENDANCE_TIME,
        IS_REQUEST_QUITTING_TIME = info.IS_REQUEST_QUITTING_TIME,
        REQUEST_ID_QUITTING_TIME = info.REQUEST_ID_QUITTING_TIME,
        IS_MODIFY_ATTENDANCE_TIME = info.IS_MODIFY_ATTENDANCE_TIME,
        IS_MODIFY_QUITTING_TIME = info.IS_MODIFY_QUITTING_TIME,
        MODIFY_ATTENDANCE_TIME_MEMO = info.MODIFY_ATTENDANCE_TIME_MEMO,
        MODIFY_QUITTING_TIME_MEMO = info.MODIFY_QUITTING_TIME_MEMO,
        IS_AUTO_APRV_CHECKOUT = info.IS_AUTO_APRV_CHECKOUT,
        IS_MANUAL_CHECKIN = info.IS_MANUAL_CHECKIN,
        IS_MANUAL_CHECKOUT = info.IS_MANUAL_CHECKOUT,
        SCH_ATTENDANCE_TIME = info.SCH_ATTENDANCE_TIME,
        SCH_QUITTING_TIME = info.SCH_QUITTING_TIME,
        ATTENDANCE_AUTH_IMG = info.ATTENDANCE_AUTH_IMG,
        QUITTING_AUTH_IMG = info.QUITTING_AUTH_IMG,
        SCH_WORKPLACE_ID = info.SCH_WORKPLACE_ID,
        ATT_WORKING_TIME = info.ATT_WORKING_TIME,
        SCH_WORKING_TIME = info.SCH_WORKING_TIME,
        ATT_LIST = info.ATT_LIST?.map { convertAttData(it) },
        USER_NAME = info.USER_NAME,
        USER_REG_IMG = info.USER_REG_IMG,
        GROUP_ID = info.GROUP_ID,
        PHONE = info.PHONE,
        LATE_TIME = info.LATE_TIME,
        EARLY_TIME = info.EARLY_TIME,
        STATUS = info.STATUS,
        SCH_WORKPLACE_NAME = info.SCH_WORKPLACE_NAME,
        SCH_WORKPLACE_CODE = info.SCH_WORKPLACE_CODE,
        ATT_WORKPLACE_ID = info.ATT_WORKPLACE_ID,
        ATT_WORKPLACE_NAME = info.ATT_WORKPLACE_NAME,
        ATT_WORKPLACE_CODE = info.ATT_WORKPLACE_CODE,
        QUIT_WORKPLACE_ID = info.QUIT_WORKPLACE_ID,
        QUIT_WORKPLACE_NAME = info.QUIT_WORKPLACE_NAME,
        QUIT_WORKPLACE_CODE = info.QUIT_WORKPLACE_CODE,
        SCH_DAY_OFF_TYPE_NAME = info.SCH_DAY_OFF_TYPE_NAME,
        SCH_DAY_OFF_TYPE_ID = info.SCH_DAY_OFF_TYPE_ID,
        SCH_LEAVE_TYPE_NAME = info.SCH_LEAVE_TYPE_NAME,
        SCH_LEAVE_TYPE_ID = info.SCH_LEAVE_TYPE_ID,
        IS_AUTO_CHECKOUT = info.IS_AUTO_CHECKOUT,
        SCH_ETC_MEMO = info.SCH_ETC_MEMO,
        EARLY_REASON = info.EARLY_REASON,
        ABNORMAL_TWA = info.ABNORMAL_TWA,
        ABNORMAL_NSA = info.ABNORMAL_NSA,
        ABNORMAL_OWA = info.ABNORMAL_OWA,
        ABNORMAL_MOD = info.ABNORMAL_MOD,
        ABNORMAL_ACO = info.ABNORMAL_ACO,
        STAY_RATE = info.STAY_RATE,
        STAY_DATA = info.STAY_DATA,
        ATT_MASKED_IMG = info.ATT_MASKED_IMG,
        QUIT_MASKED_IMG = info.QUIT_MASKED_IMG,
        SCH_BREAK_TIME = info.SCH_BREAK_TIME,
        ATTENDANCE_TEMP_WORKPLACE_NAME = info.ATTENDANCE_TEMP_WORKPLACE_NAME,
        ATTENDANCE_TEMP_WORKPLACE_LAT = info.ATTENDANCE_TEMP_WORKPLACE_LAT,
        ATTENDANCE_TEMP_WORKPLACE_LNG = info.ATTENDANCE_TEMP_WORKPLACE_LNG,
        ATTENDANCE_TEMP_WORKPLACE_REASON = info.ATTENDANCE_TEMP_WORKPLACE_REASON,
        ATT_TEMP_WORKPLACE_NAME = info.ATT_TEMP_WORKPLACE_NAME,
        ATT_TEMP_WORKPLACE_LAT = info.ATT_TEMP_WORKPLACE_LAT,
        ATT_TEMP_WORKPLACE_LNG = info.ATT_TEMP_WORKPLACE_LNG,
        ATT_TEMP_WORKPLACE_REASON = info.ATT_TEMP_WORKPLACE_REASON,
        QUITTING_TEMP_WORKPLACE_NAME = info.QUITTING_TEMP_WORKPLACE_NAME,
        SCH_LEAVE_LIST = info.SCH_LEAVE_LIST?.map { it.toLeaveRequest() },
        tmplColor = info.TMPL_COLOR,
        tmplName = info.TMPL_NAME
    )
}

/**
 * Builds the shared PauseData with positional arguments, so each value lands in the parameter at
 * the same position in the shared constructor. Reordering either side changes which field receives
 * which value. convertAttendanceInfo calls this once per element of pauseDatas.
 */
fun convertPauseData(data: PauseData): SharedPauseData {
    return SharedPauseData(
        data.pauseId,
        data.pauseId,
        data.pauseId,
        data.pauseId,
        data.memo,
        data.WORKPLACE_NAME
    )
}
