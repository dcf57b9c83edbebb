/*
 * Stores one weekday's basic schedule entry: times, break, workplace, memo and day-off type. It
 * builds a key string from every field except the weekday, and it can copy itself.
 */
package me.obteno.io.shared.schedule

import java.io.Serializable

import me.obteno.io.shared.workplace.Workplace

data class BasicWorkSchedule(
    var dayOfWeek: String,  //월~일
    var schType: String,
    var attendanceTime: String? = null, //근무시작시간
    var quittingTime: String?=null,  //근무종료시간
    var breakTime: String?=null,
    var workplaceInfo: Workplace?=null,
    var memo: String?=null,
    var   dayOffTypeInfo : DayOffInfo? = null,

    ) : Serializable {
    val key: String
        get() {
            // An empty schType gives "0" whatever the other fields hold.
            if (schType.isEmpty()) {
                return "0"
            }
            val workplaceId = if ((workplaceInfo == null)) null else workplaceInfo!!.workplaceId
            // Null parts become the text null. For example, schType A, attendanceTime 09:00 and
            // the rest null give A09:00nullnullnullnullnull. Because dayOfWeek is left out, equal
            // settings on different days share a key.
            return schType + attendanceTime + quittingTime + breakTime + memo + workplaceId+dayOffTypeInfo?.dayOffTypeId
        }

    // Copy holding the current values of all properties
    fun copy(): BasicWorkSchedule {
        // The Workplace and DayOffInfo objects are passed by reference, so the copy shares them
        // with the original.
        return BasicWorkSchedule(dayOfWeek, schType, attendanceTime, quittingTime, breakTime, workplaceInfo, memo, dayOffTypeInfo)
    }


    companion object {
        private const val serialVersionUID = -107L
    }
}
