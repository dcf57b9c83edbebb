package me.obteno.data.network.model.user

import com.google.gson.annotations.SerializedName

/**
 * 사용자 특성
 */
data class UserAttrInfo(
    @SerializedName("attrId")
    val attrId: String?, // 사용자 특성 iD
    @SerializedName("attrName")
    val attrName: String?, // 사용자 특성 이름
    @SerializedName("attrIdx")
    val attrIdx: Int?, // 사용자 특성 인덱스
    @SerializedName("dataType")
    val dataType: String?, // 사용자 특성 타입
    @SerializedName("optionList")
    val optionList: List<UserAttrOptionListResponse.Info>?, // 사용자 속성 옵션 리스트
    @SerializedName("value")
    val value: String? // 사용자 값
)
