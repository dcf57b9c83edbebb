package me.obteno.io.architecture.data.leave

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlin.jvm.JvmField
import me.obteno.domain.ext.me.obteno.io.shared.schedule.SCHEDULE_REQUEST

/**
 * State of one calendar day: its approved and waiting requests, the types open for request, and
 * any pending schedule request.
 */
class LEAVE_CALENDAR : Serializable {
    @SerializedName("DATE")
    @JvmField
    var DATE: String? = null   //해당 날짜

    @SerializedName("REQUEST_LEAVE_APRV_LIST")
    @JvmField
    var REQUEST_LEAVE_APRV_LIST: List<LEAVE_REQUEST>? = null // 결재 완료 리스트

    @SerializedName("REQUEST_LEAVE_WAIT_LIST")
    @JvmField
    var REQUEST_LEAVE_WAIT_LIST: List<LEAVE_REQUEST>? = null // 결재 대기 리스트

    @SerializedName("REQUEST_LEAVE_VALID_TYPE")
    @JvmField
    var REQUEST_LEAVE_VALID_TYPE: String? = null // 해당 날짜에 신청가능한 leave id 리스트 (콤마 구분, 연차사용촉진 일경우 barcode로 들어옴)

    @SerializedName("REQUEST_SCHEDULE_WAIT_INFO")
    @JvmField
    var REQUEST_SCHEDULE_WAIT_INFO: SCHEDULE_REQUEST? = null // 만약 해당 날짜에 신청한 근태신청이 있다면

    companion object {
        private const val serialVersionUID = -87L
    }
}
