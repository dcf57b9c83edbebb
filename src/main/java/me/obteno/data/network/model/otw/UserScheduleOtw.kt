/*
 * Holds one overtime (OT/W) schedule entry: the workplace, the start and end of regular work and
 * of overtime, and minute totals for each. Each date-time and time is kept as a raw string. Gson
 * maps each field by its upper-case JSON key, and JvmField makes each one a plain public field for
 * Java callers, with no getter or setter.
 */
package me.obteno.data.network.model.otw

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlin.jvm.JvmField

open class UserScheduleOtw : Serializable {
    @SerializedName(value = "WORKPLACE_ID")
    @JvmField
    var WORKPLACE_ID: String? = null // 영업점포 ID
    @SerializedName(value = "WORKPLACE_NAME")
    @JvmField
    var WORKPLACE_NAME // 영업점포 명
            : String? = null
    @SerializedName(value = "OTW_DATE")
    @JvmField
    var OTW_DATE // OT/W 발생일
            : String? = null
    /**
     * No parsing or range checking happens here, so a start after its end is stored without
     * complaint.
     */
    @SerializedName(value = "WORK_START_DT")
    @JvmField
    var WORK_START_DT // 근무 시작일시
            : String? = null
    @SerializedName(value = "WORK_START_TIME")
    @JvmField
    var WORK_START_TIME // 근무 시작시간
            : String? = null
    @SerializedName(value = "WORK_END_DT")
    @JvmField
    var WORK_END_DT // 근무 종료일시
            : String? = null
    @SerializedName(value = "WORK_END_TIME")
    @JvmField
    var WORK_END_TIME // 근무 종료시간
            : String? = null
    /**
     * Nullable, so a missing total reads as null rather than 0.
     */
    @SerializedName(value = "WORK_TIME_MINUTE")
    @JvmField
    var WORK_TIME_MINUTE // 총근무시간(분)
            : Int? = null
    @SerializedName(value = "OTW_START_DT")
    @JvmField
    var OTW_START_DT // OT/W 시작일시
            : String? = null
    @SerializedName(value = "OTW_START_TIME")
    @JvmField
    var OTW_START_TIME // OT/W 시작시간
            : String? = null
    @SerializedName(value = "OTW_END_DT")
    @JvmField
    var OTW_END_DT // OT/W 종료일시
            : String? = null
    @SerializedName(value = "OTW_END_TIME")
    @JvmField
    var OTW_END_TIME // OT/W 종료시간
            : String? = null
    /**
     * Non-null with default 0, so a missing value and a real zero look the same.
     */
    @SerializedName(value = "OTW_TIME_MINUTE")
    @JvmField
    var OTW_TIME_MINUTE // OT/W 시간(분)
            : Int = 0
    /**
     * Kept as a raw string rather than a Boolean.
     */
    @SerializedName(value = "OT_DIVISION")
    @JvmField
    var OT_DIVISION // OT/W 정보공유 여부
            : String? = null

    companion object {
        private const val serialVersionUID = -6855L
    }
}
