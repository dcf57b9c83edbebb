package me.obteno.io.architecture.data.common

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 문서 관리상태 - 진행건수
 */
data class ProgressCount(
    // 반려 건수
    @SerializedName("REJECT")
    var reject: Int = 0,
    // 진행 건수
    @SerializedName("WAIT")
    var wait: Int = 0,
    // 최종 승인 건수
    @SerializedName("FINAL_APRV")
    var finalAprv: Int = 0,
    // 취소 건수
    @SerializedName("CANCEL")
    var cancel: Int = 0,
    // 리더에 의해 취소 건수
    @SerializedName("CANCELED_BY_LEADER")
    var canceledByLeader: Int = 0,
    // 신청자에 의해 취소 건수
    @SerializedName("CANCELED_BY_APPLICANT")
    var canceledByApplicant: Int = 0,
) : Serializable
