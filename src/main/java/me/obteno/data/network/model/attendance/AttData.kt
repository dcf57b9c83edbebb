/*
 * Holds one attendance check record that Gson reads from either upper-snake or camelCase keys,
 * because each property lists its camelCase form as an alternate. When Gson writes the object, it
 * always uses the upper-snake name. The class is open so it can be extended, and it is
 * Serializable for Java serialization.
 */
package me.obteno.data.network.model.attendance

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 근태 기본 정보
 */
open class AttData(

    /**
     * 출퇴근 key
     */
    @SerializedName(value = "CHECK_ID", alternate = ["checkId"])
    var CHECK_ID: String? = null,

    /**
     * 출퇴근 구분
     */
    @SerializedName(value = "INOUT_TYPE", alternate = ["inoutType"])
    var INOUT_TYPE: Int = 0,

    /**
     * 출퇴근 시각
     */
    @SerializedName(value = "ATTENDANCE_TIME", alternate = ["attendanceTime"])
    var ATTENDANCE_TIME: String? = null,

    /**
     * 퇴근 시간
     */
    @SerializedName(value = "QUITTING_TIME", alternate = ["quittingTime"])
    var QUITTING_TIME: String? = null,

    /**
     * 출근 위치명
     */
    @SerializedName(value = "WORKPLACE_NAME", alternate = ["workplaceName"])
    var WORKPLACE_NAME: String? = null,

    /**
     * 출근 위치코드
     */
    @SerializedName(value = "WORKPLACE_CODE", alternate = ["workplaceCode"])
    var WORKPLACE_CODE: String? = null,

    /**
     * 출근위치 KEY
     */
    @SerializedName(value = "WORKPLACE_ID", alternate = ["workplaceId"])
    var WORKPLACE_ID: String? = null,

    /**
     * 출근 관련 임시 출근 위치명
     */
    @SerializedName(value = "TEMP_WORKPLACE_NAME", alternate = ["zallaLinName"])
    var TEMP_WORKPLACE_NAME: String? = null
) : Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible changes to the
     * class.
     */
    companion object {
        private const val serialVersionUID = -125L
    }
}
