package me.obteno.io.architecture.data.leave

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlin.jvm.JvmField
import me.obteno.io.architecture.data.common.CHART_DATA

/**
 * 조회된 기간의 휴가 사용, 예정, 결재 대기 내역과 월별 차트 데이터
 */
class LEAVE_INFO : LEAVE(), Serializable {
    /**
     * Inherits all LEAVE balances and adds the per-period lists, each left null when the response
     * omits it.
     */
    @SerializedName("USAGE_LIST")
    @JvmField
    var USAGE_LIST: List<LEAVE_USAGE_SUMMARY>? = null //조회된 기간동안 사용 내역

    @SerializedName("TOBE_LIST")
    @JvmField
    var TOBE_LIST: List<LEAVE_USAGE_SUMMARY>? = null     //조회된 기간동안 예정 내역

    @SerializedName("APRV_WAIT_LIST")
    @JvmField
    var APRV_WAIT_LIST: List<LEAVE_USAGE_SUMMARY>? = null  //조회된 기간동안 결재 대기 내역

    @SerializedName("CHART_DATA")
    @JvmField
    var CHART_DATA: List<CHART_DATA>? = null   //조회된 년도의 1~12월 별 사용 내역

    /**
     * Prints only the lists declared here, not the inherited LEAVE fields.
     */
    override fun toString(): String {
        return "LEAVE_INFO(USAGE_LIST=$USAGE_LIST, TOBE_LIST=$TOBE_LIST, APRV_WAIT_LIST=$APRV_WAIT_LIST, CHART_DATA=$CHART_DATA)"
    }

    companion object {
        private const val serialVersionUID = -11L
    }
}
