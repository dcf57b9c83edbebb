package me.obteno.io.architecture.data.leave

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlin.jvm.JvmField
import me.obteno.io.shared.leave.LeaveReminderSubmitStatusType
import me.obteno.io.shared.leave.LeaveReminderType

/**
 * One leave-use promotion notice and its submission window; REMINDER_ID is the unique key.
 */
class LEAVE_REMINDER : Serializable {
    @SerializedName("REMINDER_TYPE")
    @JvmField
    var REMINDER_TYPE: LeaveReminderType? = null //notice: 공문 on: 촉진제1차 off : 촉진제 2차 null: 촉진제 없음

    @SerializedName("SUBMIT_START_DATE")
    @JvmField
    var SUBMIT_START_DATE: String? = null  //제출 시작일

    @SerializedName("SUBMIT_END_DATE")
    @JvmField
    var SUBMIT_END_DATE: String? = null    //제출 마감일

    /**
     * Whether the form can be submitted depends on this status; an outDate entry is meant to be
     * hidden.
     */
    @SerializedName("SUBMIT_STATUS")
    @JvmField
    var SUBMIT_STATUS: LeaveReminderSubmitStatusType? = null //wait: 지정받은 날짜 이후 제출 마감일 전일때 (제출가능) / fail : 지정받은 날짜 이후 제출 마감일 후일때 (제출실패) / complete: 지정받은 날짜 이후  제출 or 종료(자동종료)된 상태 (제출완료)  /  outDate 지정받은 날짜 전 (제출 불가능상태 숨겨야함)

    //유니크 값
    @SerializedName("REMINDER_ID")
    @JvmField
    var REMINDER_ID: String? = null //4,5,1차 마지막날짜(goreferSeq 리스트)

    companion object {
        private const val serialVersionUID = -54L
    }
}
