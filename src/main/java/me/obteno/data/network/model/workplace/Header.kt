package me.obteno.data.network.model.workplace

import com.google.gson.annotations.SerializedName

/**
 * 워크플레이스 Header 정보
 */
data class Header(
    @SerializedName("MSG") val message: String?,               /** 메시지 */
    @SerializedName("STATUS_CODE") val statusCode: String?     /** 상태 코드 */
)
