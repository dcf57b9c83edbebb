package me.obteno.data.network.model.user

import com.google.gson.annotations.SerializedName

/**
 * Only a namespace; every field of Info is nullable, so a missing JSON key leaves null instead of
 * failing.
 */
class UserAttrOptionListResponse {
    data class Info (
        @SerializedName("attrInfo")
        val attrInfo : UserAttrResponse.Default?, // 유저 속성 정보

        @SerializedName("optionId")
        val optionId: String?, // 옵션 ID

        @SerializedName("optionIdx")
        val optionIdx: String?, // 옵션 IDX

        @SerializedName("optionName")
        val optionName: String? // 옵션 이름
    )
}
