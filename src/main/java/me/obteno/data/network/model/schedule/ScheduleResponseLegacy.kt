/*
 * Models the upper-case-keyed schedule response, a BaseHead header plus a BODY holding per-user
 * schedule lists and per-date worker counts. Every class in this file implements Serializable so
 * the whole response can be passed on with Java serialization.
 */
package me.obteno.data.network.model.schedule

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import me.obteno.data.network.model.BaseHead
import me.obteno.data.network.model.leave.LEAVE_TYPE
import me.obteno.data.network.model.legacy.MaternityInfo
import me.obteno.data.network.model.legacy.ScheduleData
import me.obteno.data.network.model.legacy.UserLegacy

class ScheduleResponseLegacy : BaseHead(), Serializable {

    /**
     * Stays null until Gson fills it from the "BODY" key, so callers must check for null before
     * reading schedules or counts.
     */
    @SerializedName(value = "BODY") var body: BODY? = null

    /**
     * Plain class rather than data class, so two bodies compare by identity.
     */
    class BODY(
        @SerializedName(value = "LIST") val schedules: List<UserScheduleList>?,
        @SerializedName(value = "WORKER_CNT") val workerCnt: List<WorkerData>?
    ) : Serializable

    /**
     * Groups one user's info, working-time totals, maternity entries, schedules and leave types.
     * All values are strings or lists, left as the server sends them.
     */
    data class UserScheduleList(
        @SerializedName(value = "USER_INFO") val userInfo: UserLegacy?,
        @SerializedName(value = "SCH_WORKING_DAYS") val schWorkingDays: String?,
        @SerializedName(value = "SCH_WORKING_TIME") val schWorkingTime: String?,
        @SerializedName(value = "FIXED_OTW_TIME") val fixedOtwTime: String?,
        @SerializedName(value = "REQUEST_OTW_WAIT_TIME") val requestOtwWaitTime: String?,
        @SerializedName(value = "REQUEST_OTW_APRV_TIME") val requestOtwAprvTime: String?,
        @SerializedName(value = "IS_MATERNITY") val isMaternity: String?,
        @SerializedName(value = "MATERNITY_LIST") val maternityList: List<MaternityInfo>?,
        @SerializedName(value = "SCH_LIST") val schList: List<ScheduleData>?,
        @SerializedName(value = "LEAVE_TYPE_LIST") val leaveTypeList: List<LEAVE_TYPE>?
    ) : Serializable

    /**
     * One entry per SCH_DATE giving how many users are scheduled that day, sent as a string count.
     */
    data class WorkerData(
        @SerializedName(value = "SCH_DATE") val schDate: String?,
        @SerializedName(value = "SCH_USER_CNT") val schUserCnt: String?
    ) : Serializable
}
