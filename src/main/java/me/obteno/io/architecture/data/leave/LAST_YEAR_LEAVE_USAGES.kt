package me.obteno.io.architecture.data.leave

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlin.jvm.JvmField

// 작년 사용 기록
open class LAST_YEAR_LEAVE_USAGES : Serializable {
    /**
     * One past-year usage entry. Both fields stay null when the response omits them.
     */
    @SerializedName("USAGE_DATE")
    @JvmField
    var USAGE_DATE: String? = null //사용 연차 날짜

    @SerializedName("USAGE_UNIT")
    @JvmField
    var USAGE_UNIT: Float? = null //사용 연차 개수

    companion object {
        private const val serialVersionUID = -493899324312L
    }
}
