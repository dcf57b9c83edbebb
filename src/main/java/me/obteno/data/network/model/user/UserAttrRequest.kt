package me.obteno.data.network.model.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * 사용자 특성
 */
class UserAttrRequest {
    /**
     * JvmField exposes plain public fields; Expose only takes effect when Gson is built with
     * excludeFieldsWithoutExposeAnnotation, otherwise all four fields serialize anyway.
     */
    data class Add(
        @SerializedName("optionId")
        @Expose
        @JvmField
        val optionId: String?, // 사용자 특성 옵션 iD

        @SerializedName("attrId")
        @Expose
        @JvmField
        val attrId: String?, // 사용자 특성 iD

        @SerializedName("dataType")
        @Expose
        @JvmField
        val dataType: String?, // 데이터 type

        @SerializedName("value")
        @Expose
        @JvmField
        val value: String? // 사용자 특성 value
    )
}
