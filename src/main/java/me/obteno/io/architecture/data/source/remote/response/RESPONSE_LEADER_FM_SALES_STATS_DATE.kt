package me.obteno.io.architecture.data.source.remote.response

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField
import me.obteno.io.net.data.baseHead
import java.io.Serializable

/**
 * 담당 그룹장에 대한 매출 통계
 */
class RESPONSE_LEADER_FM_SALES_STATS_DATE : baseHead(), Serializable {
    @SerializedName("BODY")
    @JvmField
    var body: BODY? = null

    /**
     * Gson fills these Int and Float fields from BODY. A key missing from the JSON leaves the
     * field at its initializer value of 0, so 0 cannot be told apart from an absent value.
     */
    inner class BODY {
        /**
         * 전체 담당하고 있는 사업장 수
         */
        @SerializedName("COLLECT_WORKPLACE_CNT")
        @JvmField
        var COLLECT_WORKPLACE_CNT = 0

        /**
         * 전체 매출 건수
         */
        @SerializedName("TOTAL_SALES_CNT")
        @JvmField
        var TOTAL_SALES_CNT = 0

        /**
         * 최고 매출수
         */
        @SerializedName("MAX_SALES_CNT")
        @JvmField
        var MAX_SALES_CNT = 0

        /**
         * 최저 매출수
         */
        @SerializedName("MIN_SALES_CNT")
        @JvmField
        var MIN_SALES_CNT = 0

        /**
         * 매출수가 없는(제로) 사업장 수
         */
        @SerializedName("SALES_ZERO_WORKPLACE_CNT")
        @JvmField
        var SALES_ZERO_WORKPLACE_CNT = 0

        /**
         * 매출수가 있는 사업장
         *
         * 수(평균)
         */
        @SerializedName("SALES_AVG")
        @JvmField
        var SALES_AVG = 0f
    }

    companion object {
        private const val serialVersionUID = -87L
    }
}
