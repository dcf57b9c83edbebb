package me.obteno.data.network.model.workplace

import com.google.gson.annotations.SerializedName

/**
 * 근무지 관련 '보기' 권한을 서버에서 받아오는 관련 DataModel
 */
data class WorkplaceViewPermitResponse(
    @SerializedName("workplaceId")
    val workplaceId: String,
    @SerializedName("roleType")
    val roleType: String
)
