package me.obteno.io.architecture.data.maternity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import me.obteno.io.shared.user.UserLegacy

/**
 * Every field is nullable and has no default, so any key missing from the payload reads as null.
 */
open class MATERNITY_HISTORY : Serializable {
    companion object {
        /**
         * Java serialization checks this value. Changing it makes earlier serialized instances
         * unreadable.
         */
        private const val serialVersionUID: Long = -24
    }

    // 육아휴직 내역 시퀀스
    @SerializedName("HISTORY_ID")
    @JvmField
    var HISTORY_ID: String? = null

    // 육아휴직 시퀀스
    @SerializedName("MATERNITY_ID")
    @JvmField
    var MATERNITY_ID: String? = null

    // 육아휴직 항목 구분
    @SerializedName("HISTORY_TYPE")
    @JvmField
    var HISTORY_TYPE: String? = null

    // 복직전 근태정상 시작일
    @SerializedName("BEFORE_START_DATE")
    @JvmField
    var BEFORE_START_DATE: String? = null

    // 복직전 근태정상 종료일
    @SerializedName("BEFORE_END_DATE")
    @JvmField
    var BEFORE_END_DATE: String? = null

    // 복직후 근태정상 시작일
    @SerializedName("AFTER_START_DATE")
    @JvmField
    var AFTER_START_DATE: String? = null

    // 복직후 근태정상 종료일
    @SerializedName("AFTER_END_DATE")
    @JvmField
    var AFTER_END_DATE: String? = null

    // 등록일자
    @SerializedName("REG_DT")
    @JvmField
    var REG_DT: String? = null

    // 등록 담당자 정보
    @SerializedName("REG_USER_INFO")
    @JvmField
    var REG_USER_INFO: UserLegacy? = null

}
