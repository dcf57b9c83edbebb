package me.obteno.data.network.model.user

import com.google.gson.annotations.SerializedName

/**
 * Only a namespace; Gson maps JSON through the nested Info, which pairs an attribute with its text
 * value or chosen option.
 */
class UserAttrAnswerResponse {
    data class Info (
        @SerializedName("userAttrInfo")
        val userAttrInfo : UserAttrResponse.Default, // 유저 속성 정보

        @SerializedName("value")
        val value: String?, // have to null value

        @SerializedName("userAttrOptionInfo")
        val userAttrOptionInfo : UserAttrOptionListResponse.Info? // 유저 속성 옵션 정보
    )
}
