/*
 * Gson fills these two data subclasses from JSON, binding each property to the key in its
 * SerializedName annotation. AttendanceRecord pairs before and changed values for punch time,
 * workplace name and code, and ZallaLin name; Schedule holds one schedule's type, template, times,
 * workplace and remark. Because FeatureHistory is sealed, a when over it can be exhaustive with
 * these two cases.
 */
package me.obteno.data.network.model.history

import com.google.gson.annotations.SerializedName

sealed class FeatureHistory {

    /**
     * Every field except abnormalAttendance is nullable, so an absent before or changed value
     * arrives as null.
     */
    data class AttendanceRecord(
        @SerializedName("beforePunchInOutTime")
        val beforePunchInOutTime: String?,
        @SerializedName("changedPunchInOutTime")
        val changedPunchInOutTime: String?,
        @SerializedName("beforeWorkplaceName")
        val beforeWorkplaceName: String?,
        @SerializedName("beforeWorkplaceCode")
        val beforeWorkplaceCode: String?,
        @SerializedName("beforeZallaLinName")
        val beforeZallaLinName: String?,

        @SerializedName("changedWorkplaceName")
        val changedWorkplaceName: String?,
        @SerializedName("changedWorkplaceCode")
        val changedWorkplaceCode: String?,
        @SerializedName("changedZallaLinName")
        val changedZallaLinName: String?,

        @SerializedName("modifiedReason")
        val modifiedReason: String?,

        @SerializedName("abnormalAttendance")
        val abnormalAttendance: ChangeHistoryResponse.AbnormalAttendance,
    ) : FeatureHistory()

    /**
     * Only schType, schTypeName and schHalfLeaveType are declared non-null here.
     */
    data class Schedule(
        @SerializedName("schType")
        val schType: String,
        @SerializedName("schTypeName")
        val schTypeName: String,
        @SerializedName("tmplName")
        val tmplName: String?,
        @SerializedName("tmplColor")
        val tmplColor: String?,
        @SerializedName("schHalfLeaveType")
        val schHalfLeaveType: String,
        @SerializedName("halfLeaveTypeNames")
        val halfLeaveTypeNames: List<String>?,
        @SerializedName("attendanceTime")
        val attendanceTime: String?,
        @SerializedName("quittingTime")
        val quittingTime: String?,
        @SerializedName("breakingTime")
        val breakingTime: String?,
        @SerializedName("workplaceName")
        val workplaceName: String?,
        @SerializedName("workplaceCode")
        val workplaceCode: String?,
        @SerializedName("remark")
        val remark: String?,
    ) : FeatureHistory()
}
