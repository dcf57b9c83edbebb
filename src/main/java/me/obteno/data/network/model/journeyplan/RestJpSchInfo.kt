/*
 * Gson fills one journey-plan schedule entry from JSON keys spelled like the upper-case property
 * names; every property has a default, so missing keys leave null or 0.0.
 */
package me.obteno.data.network.model.journeyplan

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable lets the whole entry be written with Java serialization, and its String and Double
 * properties are serializable themselves.
 */
data class RestJpSchInfo(

    /** 예정일자 */
    @SerializedName("SCH_DATE") var SCH_DATE: String? = null,

    /** 예정여부 */
    @SerializedName("IS_SCH") var IS_SCH: String? = null,

    /** 시작시간 */
    @SerializedName("START_TIME") var START_TIME: String? = null,

    /** 종료시간 */
    @SerializedName("END_TIME") var END_TIME: String? = null,

    /** 거래처ID */
    @SerializedName("WORKPLACE_ID") var WORKPLACE_ID: String? = null,

    /** 거래처명 */
    @SerializedName("WORKPLACE_NAME") var WORKPLACE_NAME: String? = null,

    /** 거래처코드 */
    @SerializedName("WORKPLACE_CODE") var WORKPLACE_CODE: String? = null,

    /** 근무지주소 */
    @SerializedName("WORKPLACE_ADDR") var WORKPLACE_ADDR: String? = null,

    /** 근무지위도 */
    @SerializedName("WORKPLACE_LAT") var WORKPLACE_LAT : Double = 0.0,

    /** 근무지경도 */
    @SerializedName("WORKPLACE_LNG") var WORKPLACE_LNG : Double = 0.0,

    /** 방문상태 */
    @SerializedName("VISIT_STATE") var VISIT_STATE: String? = null,

    /** 방문시간 */
    @SerializedName("VISIT_DT") var VISIT_DT: String? = null,

    /** 사유 */
    @SerializedName("REASON") var REASON: String? = null,

    /** 내용 */
    @SerializedName("MEMO") var MEMO: String? = null
) : Serializable {
    companion object {
        /**
         * A fixed serialVersionUID keeps earlier serialized entries readable after compatible
         * field changes; changing the value makes those streams fail to deserialize.
         */
        private const val serialVersionUID = -71L
    }
}
